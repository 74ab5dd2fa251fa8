/*
 * Chooses what the equalizer button does from the adapter state. With Bluetooth off, it clears the
 * shared equalizer flag and then either asks the system to turn Bluetooth on or calls disable.
 * With Bluetooth on, it opens Equalizer_Activity and passes a title and an id as the key and ids
 * extras.
 */
package app.util2;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.Equalizer_Activity;

public final class BluetoothEqualizerButtonListener implements View.OnClickListener {
    public final BluetoothEqualizer_Activity activity;

    public BluetoothEqualizerButtonListener(BluetoothEqualizer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.bluetoothAdapter.isEnabled()) {
            BluetoothUtils.equalizerEnabled = false;
            // While Bluetooth stays off, enableRequested makes the taps alternate. The first tap
            // sends the enable request (result code 101) and returns. The next tap clears the flag
            // and falls through to disable.
            if (!activity.enableRequested) {
                activity.enableRequested = true;
                if (!activity.bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(enableBtIntent, 101);
                    return;
                }
            }
            activity.enableRequested = false;
            activity.bluetoothAdapter.disable();
        } else {
            // The saved key and ids are used, trimmed, only when the shared flag is set and the
            // activity has loaded devices. Otherwise the defaults Equalizer and 000 are sent.
            if (BluetoothUtils.equalizerEnabled && activity.devicesLoaded) {
                activity.title = BluetoothUtils.equalizerKey.trim();
                activity.deviceId = BluetoothUtils.equalizerIds.trim();
            } else {
                activity.title = "Equalizer";
                activity.deviceId = "000";
            }
            Intent intent = new Intent(activity, Equalizer_Activity.class);
            intent.putExtra("key", activity.title);
            intent.putExtra("ids", activity.deviceId);
            activity.startActivity(intent);
        }
    }
}
