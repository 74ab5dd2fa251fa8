/*
 * Logs the info click event with three fixed labels through AdsHelper, then asks the main activity
 * to open the Bluetooth information screen through launchWithInterstitial. The event is recorded
 * before the launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.BluetoothInformation_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class BluetoothInfoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BluetoothInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "bluetooth_info_click", "bluetooth_info_screen", "bluetooth_info");
        activity.launchWithInterstitial(BluetoothInformation_Activity.class);
    }
}
