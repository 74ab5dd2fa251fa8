/*
 * Logs the paired devices click event through AdsHelper, then asks the main activity to open the
 * paired devices screen through launchWithInterstitial. The log comes before the launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.PairedDevice_Activity;

public final class PairedDevicesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PairedDevicesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "paired_devices_click", "paired_devices_screen", "paired_devices");
        activity.launchWithInterstitial(PairedDevice_Activity.class);
    }
}
