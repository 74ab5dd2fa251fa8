package app.listener;

/**
 * What a device list screen is told by its adapter.
 */
public interface DeviceActionListener<T> {

    /**
     * The list was cleared for a new scan, or a scan is about to start.
     */
    void onDevicesCleared();

    /**
     * A device was found or the scan ended.
     */
    void onScanUpdated();

    /**
     * Pairing with the device ended, bonded or not.
     */
    void onPairingEnded(T device);

    /**
     * The pair/unpair button of the row at position was tapped.
     */
    void onDeviceClicked(int position, T device);
}
