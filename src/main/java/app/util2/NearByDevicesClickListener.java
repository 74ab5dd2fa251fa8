/*
 * Logs the nearby devices click event through AdsHelper, then asks the main activity to open the
 * nearby devices screen through launchWithInterstitial. The log comes before the launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

public final class NearByDevicesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NearByDevicesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "near_by_devices_click", "near_by_devices", "near_by_devices");
        activity.launchWithInterstitial(NearByDevice_Activity.class);
    }
}
