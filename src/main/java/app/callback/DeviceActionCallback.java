/*
 * Callback through which a device list passes the device the user picked to the screen that owns
 * the list.
 */
package app.callback;

import android.bluetooth.BluetoothDevice;

/**
 * The screen behind a device list: told which device the user chose.
 */
public interface DeviceActionCallback {
    void onDeviceChosen(BluetoothDevice device);
}
