/*
 * Reacts to the boolean given to a by an RMSwitch on BluetoothEqualizer_Activity. True marks
 * devices as loaded, creates a fresh BluetoothEqualizerReceiver, stores it on the activity and
 * registers it for Bluetooth adapter and device broadcasts. False clears the flag and unregisters
 * the stored receiver, if one exists. The activity's receiver field links each registration to its
 * later unregister.
 */
package app.util2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothEqualizerReceiver;
import com.rm.rmswitch.RMSwitch;

public final class BluetoothEqualizerSwitchListener implements RMSwitch.a {
    public final BluetoothEqualizer_Activity activity;

    public BluetoothEqualizerSwitchListener(BluetoothEqualizer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean state) {
        activity.devicesLoaded = !state;
        if (state) {
            activity.devicesLoaded = true;
            activity.receiver = new BluetoothEqualizerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter1.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter1.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The ACL connect and disconnect, connection-state and bond-state actions let the
            // receiver follow the links of single devices, on top of the adapter-wide state,
            // scan-mode and name changes.
            filter1.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter1.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            filter1.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
            filter1.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter1.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            activity.registerReceiver(activity.receiver, filter1);
        } else {
            activity.devicesLoaded = false;
            // This check covers a false value arriving before any true value has created a
            // receiver.
            if (activity.receiver != null) {
                activity.unregisterReceiver(activity.receiver);
            }
        }
    }
}
