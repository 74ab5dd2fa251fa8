package app.model;

import java.io.Serializable;

/**
 * Store information about a profile, transportable as Serializable
 */
public final class ProfileInfo implements Serializable {

	/**
	 * Row id in trusted_data
	 */
	public int rowId = 0;

	/**
	 * Device Name
	 */
	public String name = "";

	/**
	 * Device Address
	 */
	public String address = "";

	/**
	 * Drawable resource of the device type icon
	 */
	public int icon = 0;
}
