/*
 * Base adapter for the equalizer screen's list of Bluetooth devices. Each row shows an icon chosen
 * from the device's major class, the trimmed name and the address. Its click area opens the
 * equalizer through EqualizerDeviceClickListener. Subclasses only supply construction, since all
 * the list callbacks here are final.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;

import app.model.ParcelableDeviceV2;
import app.util2.BluetoothUtils;

@SuppressLint({ "MissingPermission" }) public abstract class EqualizerDevicesAdapter extends RecyclerView.Adapter {
	public final class EqualizerDeviceHolder extends RecyclerView.ViewHolder {
		public final ImageView icon;
		public final TextView nameView;
		public final TextView addressView;
		public final LinearLayout clickLayout;

		/**
		 * Besides finding its views, the holder sets the row's action label from the lbl_equalizer
		 * string resource, so this shared row layout reads as an equalizer action here.
		 */
		public EqualizerDeviceHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView)itemView.findViewById(R.id.row_equalizer_img_device_type);
			this.nameView = (TextView)itemView.findViewById(R.id.row_equalizer_txt_device_name);
			this.addressView = (TextView)itemView.findViewById(R.id.row_equalizer_txt_device_address);
			this.clickLayout = (LinearLayout)itemView.findViewById(R.id.rltclick);
			((TextView)itemView.findViewById(R.id.row_equalizer_lbl_unpair)).setText(EqualizerDevicesAdapter.this.context.getResources().getString(R.string.lbl_equalizer));
		}
	}

	public final Context context;
	public final ArrayList<ParcelableDeviceV2> devices;
	public final LayoutInflater inflater;

	public EqualizerDevicesAdapter(Context context, ArrayList<ParcelableDeviceV2> devices) {
		super();
		this.context = context;
		this.devices = devices;
		// The inflater is made once from the constructor's context and reused for every row.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getItemCount() {
		return this.devices.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
		// Inflates against the RecyclerView without attaching, so the row keeps its layout
		// parameters from XML and the RecyclerView adds it itself.
		return new EqualizerDeviceHolder(this.inflater.inflate(R.layout.row_equalizer_paired_devices, recyclerView, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		EqualizerDeviceHolder holder = (EqualizerDeviceHolder)viewHolder;
		ArrayList<ParcelableDeviceV2> devices = this.devices;
		// If any device lookup throws, the rest of the bind is skipped for that row, including
		// setting the click listener. A missing name shows as "Unknown Device", as a tap sends it.
		try {
			// A device with no Bluetooth class throws here and lands in the catch, so that row
			// keeps whatever its recycled holder last showed.
			holder.icon.setImageResource(BluetoothUtils.getDeviceIcon(devices.get(position).device.getBluetoothClass().getMajorDeviceClass()));
			String name = devices.get(position).device.getName() != null ? devices.get(position).device.getName().trim() : "Unknown Device";
			String address = devices.get(position).device.getAddress().trim();
			holder.nameView.setText(name);
			holder.addressView.setText(address);
			// The listener keeps the holder, not this position, and asks it for its adapter
			// position at tap time.
			holder.clickLayout.setOnClickListener(new EqualizerDeviceClickListener(this, holder));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
