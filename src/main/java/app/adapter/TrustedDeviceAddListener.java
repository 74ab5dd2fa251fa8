/*
 * Handles a tap on a row's add button by storing that device in the trusted_data table and
 * refreshing the list. It relies on the static database handle that AddTrustedDevicesAdapter's
 * constructor opens.
 */
package app.adapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.List;

import app.model.DeviceInfo;
import app.preset.BluetoothDatabase;
import app.toast.ToastFactory;

public final class TrustedDeviceAddListener implements View.OnClickListener {
	public final AddTrustedDevicesAdapter adapter;
	public final int position;

	public TrustedDeviceAddListener(AddTrustedDevicesAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		AddTrustedDevicesAdapter adapter = this.adapter;
		// Plays the adapter's shared slide animation on the tapped add area before the write.
		view.startAnimation(adapter.slideAnimation);
		// Reads the entry at the position captured at bind time.
		List<DeviceInfo> devices = adapter.devices;
		int position = this.position;
		String name = devices.get(position).name.trim();
		String address = devices.get(position).address.trim();
		DeviceInfo info = new DeviceInfo();
		info.name = name;
		info.address = address;
		String deviceName = info.name.trim();
		String deviceMac = info.address.trim();
		ContentValues values = new ContentValues();
		values.put("device_name", deviceName);
		values.put("device_mac", deviceMac);
		// 4 = SQLiteDatabase.CONFLICT_IGNORE
		BluetoothDatabase.database.insertWithOnConflict("trusted_data", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		ToastFactory.create(ToastFactory.SUCCESS, adapter.context, "Device added as trusted successfully!").show();
		// Rebinds every row, so each one checks isTrustedDevice again and the newly added device's
		// button can hide.
		adapter.notifyDataSetChanged();
	}
}
