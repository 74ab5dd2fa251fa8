/*
 * Logs the equalizer click event with three fixed labels through AdsHelper, then asks the main
 * activity to open the Bluetooth equalizer screen through launchWithInterstitial. The event is
 * recorded before the launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class BluetoothEqualizerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BluetoothEqualizerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "bluetooth_equalizer_click", "bluetooth_equalizer_screen", "bluetooth_equalizer");
        activity.launchWithInterstitial(BluetoothEqualizer_Activity.class);
    }
}
