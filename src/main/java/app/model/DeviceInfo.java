package app.model;

import java.io.Serializable;

/**
 * Store information about an available device
 */
public final class DeviceInfo implements Serializable {

	/**
	 * Device Name
	 */
	public String name = "";

	/**
	 * Device Address
	 */
	public String address = "";

	/**
	 * Numeric code stored with the device
	 */
	public int code = 0;

}
