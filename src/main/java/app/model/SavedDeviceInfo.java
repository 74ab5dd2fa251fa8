package app.model;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/**
 * Store information about a saved device
 *
 */
public final class SavedDeviceInfo implements Serializable {

	/**
	 * Device Name
	 */
	public String name = "";

	/**
	 * Device Address
	 */
	public String address = "";

	/**
	 * Connection Code
	 */
	public int code = 0;

	/**
	 * Reference to the device itself, not serialized
	 */
	public transient BluetoothDevice device = null;
}
