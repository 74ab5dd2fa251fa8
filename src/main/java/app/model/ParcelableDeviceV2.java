/*
 * Same single-field layout as ParcelableDevice: the wrapped BluetoothDevice is written as a nested
 * parcelable and read back through CREATOR with the BluetoothDevice class loader, so it crosses
 * process or intent boundaries.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a bluetooth device
 */
public final class ParcelableDeviceV2 implements Parcelable {
	public BluetoothDevice device;
	public ParcelableDeviceV2() {}

	/**
	 * Must read exactly what writeToParcel wrote, in the same order.
	 */
	public ParcelableDeviceV2(Parcel src) {
		device = src.readParcelable(BluetoothDevice.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(device, flags);
	}

	public static final Creator<ParcelableDeviceV2> CREATOR
			= new Creator() {
		public ParcelableDeviceV2 createFromParcel(Parcel in) {
			return new ParcelableDeviceV2(in);
		}

		public ParcelableDeviceV2[] newArray(int size) {
			return new ParcelableDeviceV2[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
