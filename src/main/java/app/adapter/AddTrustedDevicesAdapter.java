/*
 * Builds the rows of a list of devices that the user can mark as trusted, with an icon, a name, a
 * MAC address and an add button. The add button shows only for devices that
 * BluetoothDatabase.isTrustedDevice does not report as trusted. Tapping it calls
 * TrustedDeviceAddListener, which writes the device to the trusted table and refreshes the list,
 * so each row checks its trusted state again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;
import java.util.List;

import app.model.DeviceInfo;
import app.preset.BluetoothDatabase;

public final class AddTrustedDevicesAdapter extends RecyclerView.Adapter {
	public static final class AddTrustedDeviceHolder extends RecyclerView.ViewHolder {
		public final ImageView icon;
		public final TextView nameView;
		public final TextView macView;
		public final RelativeLayout rowLayout;

		public AddTrustedDeviceHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView)itemView.findViewById(R.id.row_add_device_img_icon);
			this.nameView = (TextView)itemView.findViewById(R.id.row_add_device_txt_device_name);
			this.macView = (TextView)itemView.findViewById(R.id.row_add_device_txt_device_mac);
			this.rowLayout = (RelativeLayout)itemView.findViewById(R.id.row_add_device_rel_add);
		}
	}

	public final Context context;
	public final BluetoothDatabase databaseHelper;
	public final List<DeviceInfo> devices;
	/**
	 * Loaded once in the constructor and shared by every row's add listener, which plays it on the
	 * tapped view.
	 */
	public final Animation slideAnimation;

	public AddTrustedDevicesAdapter(Context context, ArrayList devices) {
		super();
		this.context = context;
		this.devices = devices;
		this.slideAnimation = AnimationUtils.loadAnimation(context, R.anim.view_push);
		this.databaseHelper = new BluetoothDatabase(context);
		// Sets the static database handle that TrustedDeviceAddListener writes through, so this
		// adapter must be built before any add tap is handled.
		BluetoothDatabase.database = (BluetoothDatabase.helper = new BluetoothDatabase.DatabaseHelper(context)).getWritableDatabase();
	}

	@Override
	public final int getItemCount() {
		return this.devices.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
		return new AddTrustedDeviceHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_add_trusted_devices, null, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		AddTrustedDeviceHolder holder = (AddTrustedDeviceHolder)viewHolder;
		DeviceInfo info = this.devices.get(position);
		// Used as a drawable resource id for the row icon, not as a device class value.
		int code = info.code;
		String name = info.name.trim();
		String address = info.address.trim();
		// Already trusted devices hide the add button (8 = GONE, 0 = VISIBLE)
		int visibility = View.GONE;
		// This runs on every bind, so the notifyDataSetChanged call after an add hides the button
		// once the device counts as trusted.
		if(!BluetoothDatabase.isTrustedDevice(address)) {
			visibility = View.VISIBLE;
		}

		holder.rowLayout.setVisibility(visibility);
		holder.icon.setImageResource(code);
		holder.nameView.setText(name);
		holder.macView.setText(address);
		// The listener keeps the position from bind time, not the holder, so it reads whichever
		// entry sits at that index when tapped.
		holder.rowLayout.setOnClickListener(new TrustedDeviceAddListener(this, position));
	}
}
