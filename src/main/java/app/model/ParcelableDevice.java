/*
 * Carries one BluetoothDevice across a Parcel by writing it as a nested parcelable and reading it
 * back with the BluetoothDevice class loader; CREATOR is what Android calls to rebuild it.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a bluetooth device
 */
public final class ParcelableDevice implements Parcelable {
	public BluetoothDevice device;
	public ParcelableDevice() {}

	/**
	 * Reads the single field written by writeToParcel.
	 */
	public ParcelableDevice(Parcel src) {
		device = src.readParcelable(BluetoothDevice.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(device, flags);
	}

	public static final Creator<ParcelableDevice> CREATOR
			= new Creator() {
		public ParcelableDevice createFromParcel(Parcel in) {
			return new ParcelableDevice(in);
		}

		public ParcelableDevice[] newArray(int size) {
			return new ParcelableDevice[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
