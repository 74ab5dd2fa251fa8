/*
 * Handles taps on an equalizer device row by opening Equalizer_Activity for that device. The
 * device name goes in the "key" extra and the address in the "ids" extra. It reads the device from
 * the owning activity's list, not from the adapter's own list.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.Equalizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;

import app.model.ParcelableDeviceV2;

public final class EqualizerDeviceClickListener implements View.OnClickListener {
	public final EqualizerDevicesAdapter adapter;
	public final EqualizerDevicesAdapter.EqualizerDeviceHolder holder;

	public EqualizerDeviceClickListener(EqualizerDevicesAdapter adapter, EqualizerDevicesAdapter.EqualizerDeviceHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The position is read when the tap happens, not when the row was bound, so rows that have
		// moved since binding still map to their current entry.
		int position = this.holder.getAdapterPosition();
		// The adapter must be BluetoothEqualizer_Activity.DeviceListAdapter, which links back to
		// its activity; any other EqualizerDevicesAdapter subclass would fail this cast.
		BluetoothEqualizer_Activity.DeviceListAdapter deviceAdapter = (BluetoothEqualizer_Activity.DeviceListAdapter)this.adapter;
		if(view.getId() == R.id.rltclick) {
			BluetoothEqualizer_Activity activity = deviceAdapter.activity;
			// Indexes the activity's device list with the adapter position, so that list must hold
			// the same entries in the same order as the adapter's list.
			ArrayList<ParcelableDeviceV2> devices = activity.devices;
			BluetoothDevice device = devices.get(position).device;
			// A device with no name is sent as "Unknown Device", the same text the row shows.
			String name = device != null && device.getName() != null ? device.getName().trim() : "Unknown Device";
			String address = devices.get(position).device.getAddress().trim();
			Intent intent = new Intent(activity, Equalizer_Activity.class);
			intent.putExtra("key", name);
			intent.putExtra("ids", address);
			activity.startActivity(intent);
		}
	}
}
