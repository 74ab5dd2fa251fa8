/*
 * Logs an event through AdsHelper and tracks a named event on the shared Analytics instance. It
 * then asks the main activity to open the device scanning screen through launchWithInterstitial,
 * so both records happen before the launch is requested.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import analytics.Analytics;

public final class BluetoothDevicesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BluetoothDevicesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "bluetooth_devices_click", "bluetooth_devices_screen", "bluetooth_devices");
        Analytics.getInstance().track("GOOGLE_PLAY_STORE_USER_ONLY");
        activity.launchWithInterstitial(MyScanningDeviceActivity.class);
    }
}
