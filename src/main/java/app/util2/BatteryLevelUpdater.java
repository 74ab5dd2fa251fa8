/*
 * Runnable that writes a device's battery level plus a percent sign into
 * CheckBatteryLevelActivity's levelText. It touches a view, so it must run on the UI thread. A
 * failed reflective read shows 0%.
 */
package app.util2;

import android.bluetooth.BluetoothDevice;

import com.bluetooth.autoconnect.headset.connecter.CheckBatteryLevelActivity;

public final class BatteryLevelUpdater implements Runnable {
    public final CheckBatteryLevelActivity activity;
    public final BluetoothDevice device;

    public BatteryLevelUpdater(CheckBatteryLevelActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        activity.levelText.setText(BluetoothUtils.getBatteryLevel(device) + "%");
    }
}
