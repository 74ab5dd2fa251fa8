/*
 * Logs the scan app click event through AdsHelper, then asks the main activity to open the
 * Bluetooth permission app screen through launchWithInterstitial. The event is recorded before the
 * launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.BluetoothPermissionApp_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class ScanAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScanAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "scan_app_click", "scan_app_screen", "img_scan_app");
        activity.launchWithInterstitial(BluetoothPermissionApp_Activity.class);
    }
}
