package app.model;

import java.io.Serializable;

/**
 * Store information about a profile, transportable as Serializable
 */
public final class ProfileInfo implements Serializable {

	/**
	 * Profile Reference
	 */
	public int profile = 0;

	/**
	 * Device Name
	 */
	public String name = "";

	/**
	 * Device Address
	 */
	public String address = "";

	/**
	 * Profile Version
	 */
	public int version = 0;
}
