package app.listener;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.BluetoothService;

/**
 * Receives the Bluetooth events that BluetoothService's receiver hands on, one method per event.
 */
public interface BluetoothEventListener {

    /**
     * Called once by the service's constructor, before any event arrives.
     */
    void setBluetoothService(BluetoothService bluetoothService);

    /**
     * ACTION_FOUND: a device was discovered.
     */
    void onDeviceFound(BluetoothDevice bluetoothDevice);

    /**
     * ACTION_DISCOVERY_STARTED: a new scan begins.
     */
    void onScanStarted();

    /**
     * ACTION_DISCOVERY_FINISHED: the scan has ended.
     */
    void onScanFinished();

    /**
     * ACTION_BOND_STATE_CHANGED: the bond state of the device being paired changed.
     */
    void onBondStateChanged();

    /**
     * Bluetooth is being turned on so that a scan can run.
     */
    void onEnablingBluetooth();

    /**
     * The adapter's state changed (ACTION_STATE_CHANGED).
     */
    void onAdapterStateChanged();
}
