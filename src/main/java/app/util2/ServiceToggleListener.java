/*
 * Treats each switch callback as a toggle of the stored "service_on_off" flag and never reads the
 * isOn argument. The preference, the switch's checked state and MainActivity.bluetoothReceiver are
 * kept in step. Stopping clears all three; starting sets them and also saves the adapter's current
 * name under "device_name". The receiver is registered and unregistered on the application
 * context, so both calls must keep using that same context.
 */
package app.util2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothBroadcastReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.ForegroundService;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.rm.rmswitch.RMSwitch;

/**
 * Listener for the main service toggle switch on MainActivity.
 * Starts or stops ForegroundService, depending on the saved "service_on_off" state,
 * and registers or unregisters the BluetoothBroadcastReceiver accordingly.
 */
public final class ServiceToggleListener implements RMSwitch.a {

    /**
     * The activity owns bluetoothReceiver and serviceSwitch; this listener writes both.
     */
    public final MainActivity activity;

    public ServiceToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean isOn) {
        MainActivity mainActivity = this.activity;
        // The saved flag, not the switch position, picks the branch. Because it defaults to false,
        // a first run with nothing stored takes the start path.
        boolean isServiceRunning = PreferenceManager.getDefaultSharedPreferences(mainActivity)
                .getBoolean("service_on_off", false);

        if (isServiceRunning) {
            // Stop the service and unregister the Bluetooth broadcast receiver
            mainActivity.stopService(new Intent(mainActivity, ForegroundService.class));
            // The null check covers a stop with no start in this activity instance, for example
            // when the flag is still true from an earlier run. Unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            if (mainActivity.bluetoothReceiver != null) {
                mainActivity.getApplicationContext().unregisterReceiver(mainActivity.bluetoothReceiver);
            }
            mainActivity.serviceSwitch.setChecked(false);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putBoolean("service_on_off", false);
            editor.commit();
        } else {
            // Start the foreground service
            Intent serviceIntent = new Intent(mainActivity, ForegroundService.class);
            serviceIntent.putExtra("inputExtra", "Bluetooth Firewall protection is ON");
            // On API 26 and later, a service started this way must call startForeground within a
            // few seconds of starting.
            ContextCompat.startForegroundService(mainActivity, serviceIntent);

            // Register BluetoothBroadcastReceiver for Bluetooth events; the package filter is built but not registered
            mainActivity.bluetoothReceiver = new BluetoothBroadcastReceiver();
            IntentFilter filter = new IntentFilter();

            filter.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");

            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter2.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter2.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            filter2.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
            filter2.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter2.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter2.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            // Registered on the application context rather than the activity, so the receiver is
            // not bound to this activity's lifecycle; the stop branch unregisters on the same
            // context.
            mainActivity.getApplicationContext().registerReceiver(mainActivity.bluetoothReceiver, filter2);
            Log.e("Receiverbth","BluetoothEvents! registerReceiver : ");
            // The switch is set only after the service and receiver are started, and the flag is
            // written after it.
            mainActivity.serviceSwitch.setChecked(true);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
            editor.putBoolean("service_on_off", true);
            // The phone's name now is the one that Deny on a name-change notification restores.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // On API 31 and later, getName needs BLUETOOTH_CONNECT. So the name is saved only when
            // that permission is granted or the platform is older, and only if an adapter exists;
            // otherwise the previous "device_name" is kept.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) && adapter != null) {
                editor.putString("device_name", adapter.getName());
            }
            // A single commit writes service_on_off and device_name together.
            editor.commit();
        }
    }
}
