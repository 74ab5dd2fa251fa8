package app.model;

import android.bluetooth.BluetoothDevice;

/**
 * More information about a device
 */
public final class DeviceDetails {
	/**
	 * Name of the device, possibly empty
	 */
	public String name = "";

	/**
	 * address and label start as the empty string, like name.
	 */
	public String address = "";

	public String label = "";

	/**
	 * Numeric type of the device
	 */
	public int type = 0;

	/** Drawable resource of the device type icon
	 */
	public int icon = 0;

	/**
	 * Signal strength in dBm when the device was found
	 */
	public int rssi = 0;

	/** Reference to the (Android) bluetooth device
	 */
	public BluetoothDevice device = null;
}
