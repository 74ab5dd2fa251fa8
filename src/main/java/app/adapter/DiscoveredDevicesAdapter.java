/*
 * Backs a RecyclerView of the devices a Bluetooth scan reports, taking each event from
 * BluetoothService's receiver and passing it on to a DeviceActionListener. A scan start empties
 * the list, each found device is appended once in arrival order, and a finished bond redraws the
 * rows so that each row's pair or unpair label matches the live bond state. Taps on a row's unpair
 * area go to the listener with the row's position and device. The hosting screen's device counter
 * and progress bar are updated along the way.
 */
package app.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.FindMyDeviceActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;

import app.listener.BluetoothEventListener;
import app.listener.DeviceActionListener;
import app.bluetooth.BluetoothService;
import app.util2.BluetoothUtils;

/**
 * Collects the devices reported during discovery and shows each with a pair or unpair label. The
 * listener receives scan and bond events.
 */
public final class DiscoveredDevicesAdapter extends RecyclerView.Adapter implements BluetoothEventListener {
	/**
	 * Holds one row's views and the device last bound to it; the click handler reads that field at
	 * tap time, so a reused row reports its latest device.
	 */
	public final class PairedDeviceHolder extends RecyclerView.ViewHolder {
		public BluetoothDevice device;
		public final ImageView icon;
		public final TextView nameView;
		public final TextView addressView;
		public final TextView majorView;
		public final TextView unpairView;

		public PairedDeviceHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView)itemView.findViewById(R.id.row_paired_img_device_type);
			this.nameView = (TextView)itemView.findViewById(R.id.row_paired_txt_device_name);
			this.addressView = (TextView)itemView.findViewById(R.id.row_paired_txt_device_address);
			this.majorView = (TextView)itemView.findViewById(R.id.row_paired_txt_device_major);
			((RelativeLayout)itemView.findViewById(R.id.row_paired_rel_unpair)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The click does nothing when no listener is set. Otherwise it reports the
					// holder's adapter position and the device last bound to that holder.
					DeviceActionListener<BluetoothDevice> listener = DiscoveredDevicesAdapter.this.listener;
					if(listener == null) {
						return;
					}

					BluetoothDevice device = PairedDeviceHolder.this.device;
					listener.onDeviceClicked(PairedDeviceHolder.this.getAdapterPosition(), device);
				}
			});
			this.unpairView = (TextView)itemView.findViewById(R.id.row_paired_lbl_unpair);
		}

		@Override
		public final String toString() {
			// describe accepts a null device, so this works before the holder's first bind.
			return super.toString() + " '" + BluetoothService.describe(this.device) + "'";
		}
	}

	public final Activity activity;
	/**
	 * Raw list of BluetoothDevice; each element is cast back when bound, and the order of addition
	 * is the display order.
	 */
	public final ArrayList devices;
	public final DeviceActionListener<BluetoothDevice> listener;
	/**
	 * Set by BluetoothService's constructor through setBluetoothService; binding, bond events and
	 * adapter-state events all read it, so the adapter must be given to a service before it is
	 * shown or receives events.
	 */
	public BluetoothService service;

	public DiscoveredDevicesAdapter(DeviceActionListener<BluetoothDevice> listener, Activity activity) {
		super();
		this.devices = new ArrayList<>();
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final void onEnablingBluetooth() {
		// Only tells the listener; the device list itself is not emptied here, onScanStarted does
		// that.
		this.listener.onDevicesCleared();
	}

	@Override
	public final void onDeviceFound(BluetoothDevice device) {
		// The listener hears of every report, including repeats that are not added.
		this.listener.onScanUpdated();
		ArrayList devices = this.devices;
		// contains uses BluetoothDevice.equals, so a device reported twice in one scan keeps its
		// first row and is listed once.
		if(!devices.contains(device)) {
			devices.add(device);
		}

		// The whole list is redrawn even when nothing was added.
		this.notifyDataSetChanged();
		// A non-null activity must be a FindMyDeviceActivity. Its counter shows the list size
		// after the add.
		Activity activity = this.activity;
		if(activity != null) {
			((FindMyDeviceActivity)activity).totalDeviceText.setText("" + this.getItemCount());
		}
	}

	@Override
	public final void onScanFinished() {
		this.listener.onScanUpdated();
		Activity activity = this.activity;
		if(activity != null) {
			((FindMyDeviceActivity)activity).progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBondStateChanged() {
		// setBluetoothService must have been called before this runs. The pending pairing device
		// is read from that service, and a null device ends the call.
		BluetoothService service = this.service;
		// BluetoothService calls this before it clears pendingDevice, so the field still holds the
		// device whose state changed.
		BluetoothDevice device = service.pendingDevice;
		if(device == null) {
			return;
		}

		// Only BOND_NONE and BOND_BONDED reach the listener, so an in-progress bond is ignored.
		// Only a completed bond also redraws the list.
		int bondState = service.getBondState();
		DeviceActionListener<BluetoothDevice> listener = this.listener;
		if(bondState == BluetoothDevice.BOND_NONE) {
			listener.onPairingEnded(device);
			return;
		}

		if(bondState == BluetoothDevice.BOND_BONDED) {
			listener.onPairingEnded(device);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public final void onAdapterStateChanged() {
		// Forwarded on every adapter state change; startPendingScan checks enablePending and
		// isEnabled itself, so most calls do nothing.
		this.service.startPendingScan();
	}

	@Override
	public final void onScanStarted() {
		// A new discovery clears the previous results before showing the loading state.
		this.devices.clear();
		// Notifying right after clear keeps getItemCount and the drawn rows in step before the
		// loading state shows.
		this.notifyDataSetChanged();
		this.listener.onDevicesCleared();
		Activity activity = this.activity;
		if(activity != null) {
			((FindMyDeviceActivity)activity).progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void setBluetoothService(BluetoothService service) {
		this.service = service;
	}

	@Override
	public final int getItemCount() {
		return this.devices.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
		// attachToRoot is false because RecyclerView attaches each row itself.
		return new PairedDeviceHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_paired_devices, recyclerView, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast always holds, since onCreateViewHolder makes no other holder type.
		PairedDeviceHolder holder = (PairedDeviceHolder)viewHolder;
		ArrayList devices = this.devices;
		boolean paired;
		try {
			// Any exception while reading the device ends the bind early and leaves the label from
			// this row's earlier bind. A device with no class gets the unknown icon, and one with
			// no name shows its address.
			holder.device = (BluetoothDevice)devices.get(position);
			BluetoothClass bluetoothClass = ((BluetoothDevice)devices.get(position)).getBluetoothClass();
			int majorClass = bluetoothClass != null ? bluetoothClass.getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED;
			holder.icon.setImageResource(BluetoothUtils.getDeviceIcon(majorClass));
			String name = ((BluetoothDevice)devices.get(position)).getName() != null
					? ((BluetoothDevice)devices.get(position)).getName().trim() : ((BluetoothDevice)devices.get(position)).getAddress().trim();
			String address = ((BluetoothDevice)devices.get(position)).getAddress().trim();
			// The major class number is shown as plain text, for example 1024 for an audio/video
			// device, or 7936 for one without a class.
			String major = String.valueOf(majorClass).trim();
			holder.nameView.setText(name);
			holder.addressView.setText(address);
			holder.majorView.setText(major);
			// isPaired reads the bond state at bind time; after a bond completes,
			// onBondStateChanged redraws so that this label is read again.
			paired = this.service.isPaired((BluetoothDevice)devices.get(position));
		}
		catch(Exception e) {
			e.printStackTrace();
			return;
		}

		TextView unpairView = holder.unpairView;
		try {
			// Paired devices get the unpair label and all others get lbl_pair.
			if(paired) {
				unpairView.setText(R.string.lbl_un_pair);
				return;
			}

			unpairView.setText(R.string.lbl_pair);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
