/*
 * Updates a BatteryNotifying_Activity's views from two kinds of broadcast, told apart only by
 * action. A headset connection change fills in the icon, name, address and status line. Any other
 * intent is read as a battery report: a positive level is saved through PrefsHelper under "level"
 * and shown. A report with progress -1 shows the level last stored in the default preferences.
 */
package app.util2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryNotifying_Activity;

import prefs.PrefsHelper;

/**
 * Keeps the notify-settings screen up to date: a headset connection change shows that device and
 * its state, and a "com.battery.Level" report shows the level (a failed read, progress -1, shows
 * the last stored level if there is one).
 */
public final class BatteryLevelReceiver extends BroadcastReceiver {
    public final BatteryNotifying_Activity activity;

    public BatteryLevelReceiver(BatteryNotifying_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            // The default is -1 when the extra is missing, and the device then shows as
            // disconnected.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            // A device without a class keeps whatever icon was shown before.
            if (device.getBluetoothClass() != null) {
                activity.batteryIconView.setImageResource(BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass()));
            }
            activity.deviceNameView.setVisibility(View.VISIBLE);
            activity.deviceNameView.setText(device.getName());
            activity.deviceAddressView.setText(device.getAddress());
            if (state == BluetoothProfile.STATE_CONNECTED) {
                activity.deviceStatusView.setText("Bluetooth device connected");
            } else {
                activity.deviceStatusView.setText("Bluetooth device disconnected");
            }
        } else {
            // Missing extras read as 0, so an intent without level or progress changes nothing.
            int level = intent.getIntExtra("level", 0);
            int progress = intent.getIntExtra("progress", 0);
            if (level > 0) {
                PrefsHelper.saveInt(level, context, "level");
                activity.deviceStatusView.setText("Battery level: " + level + "%");
            } else if (progress == -1) {
                // A default of -1 means nothing has been stored yet, and the status text is then
                // left as it was.
                int savedLevel = PreferenceManager.getDefaultSharedPreferences(context).getInt("level", -1);
                if (savedLevel != -1) {
                    activity.deviceStatusView.setText("Battery level: " + savedLevel + "%");
                }
            }
        }
    }
}
