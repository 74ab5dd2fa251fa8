/*
 * Shows saved Bluetooth devices with their battery level as text and as a progress bar. Each bind
 * also rebuilds the list of connected devices from GATT connections plus bonded devices that
 * BluetoothUtils reports as connected. Tapping the notify area opens the battery notification
 * screen, tapping the bar checks battery support and then asks the activity to register its
 * connection receiver, and tapping the row reports the device through the callback.
 */
package app.adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.BattetyPairedDevice_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.callback.DeviceActionCallback;
import app.model.SavedDeviceInfo;
import androidx.core.content.ContextCompat;
import toast.ToastUtils;
import app.util2.BluetoothUtils;

public final class PairedBatteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Tapping the progress bar runs this check; the delayed step below runs whether or not the
	 * toast was shown.
	 */
	public final class BatteryServiceClickListener implements View.OnClickListener {
		public final SavedDeviceInfo device;

		public BatteryServiceClickListener(SavedDeviceInfo device) {
			super();
			this.device = device;
		}

		@Override
		public final void onClick(View view) {
			// -1 is the level BluetoothUtils gives when it cannot read a battery level, which this
			// treats as no battery service.
			if(BluetoothUtils.getBatteryLevel(this.device.device) == -1f) {
				ToastUtils.show(PairedBatteryAdapter.this.context, "Battery service not supported!");
			}

			// After 3000 ms on the main thread, casts the callback to
			// BattetyPairedDevice_Activity, so the callback passed to this adapter must be that
			// activity.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public final void run() {
					((BattetyPairedDevice_Activity)PairedBatteryAdapter.this.callback).registerConnectionReceiver();
				}
			}, 3000L);
		}
	}

	public static final class PairedBatteryHolder extends RecyclerView.ViewHolder {
		public final ImageView icon;
		public final TextView nameView;
		public final TextView macView;
		public final ProgressBar progressBar;
		public final TextView levelView;
		public final RelativeLayout notifyLayout;

		public PairedBatteryHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView)itemView.findViewById(R.id.row_battery_paired_img_icon);
			this.nameView = (TextView)itemView.findViewById(R.id.row_battery_paired_txt_device_name);
			this.macView = (TextView)itemView.findViewById(R.id.row_battery_paired_txt_device_mac);
			this.progressBar = (ProgressBar)itemView.findViewById(R.id.row_battery_paired_progressbar);
			this.levelView = (TextView)itemView.findViewById(R.id.row_battery_txt_battery_level);
			this.notifyLayout = (RelativeLayout)itemView.findViewById(R.id.row_battery_rel_notify);
			itemView.findViewById(R.id.row_battery_img_edit);
		}
	}

	public final Context context;
	/**
	 * Replaced with a new list on every bind when the permission check passes; it starts empty so
	 * it is never null before the first bind.
	 */
	public List<BluetoothDevice> connectedDevices;
	public final List<SavedDeviceInfo> pairedDevices;
	public final DeviceActionCallback callback;

	public PairedBatteryAdapter(Context context, ArrayList pairedDevices, DeviceActionCallback callback) {
		super();
		this.connectedDevices = new ArrayList<>();
		this.context = context;
		this.pairedDevices = pairedDevices;
		this.callback = callback;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PairedBatteryHolder holder = (PairedBatteryHolder)viewHolder;
		Context context = this.context;
		// 0 = PackageManager.PERMISSION_GRANTED
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
			// 7 = BluetoothProfile.GATT
			this.connectedDevices = ((BluetoothManager)context.getSystemService("bluetooth")).getConnectedDevices(BluetoothProfile.GATT);
			// Adds bonded devices that BluetoothUtils reports as connected to the GATT list.
			for(BluetoothDevice bonded : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
				if(BluetoothUtils.isDeviceConnected(bonded)) {
					this.connectedDevices.add(bonded);
				}
			}

			if(this.connectedDevices.size() > 0) {
				BluetoothDevice first = this.connectedDevices.get(0);
			}
		}

		SavedDeviceInfo info = this.pairedDevices.get(position);
		int code = info.code;
		String name = info.name.trim();
		String address = info.address.trim();
		BluetoothDevice device = info.device;
		// "0.#" keeps at most one decimal and drops a zero one: 85.0 becomes "85" and 85.5 becomes
		// "85.5".
		NumberFormat format = new DecimalFormat("0.#");
		float level = BluetoothUtils.getBatteryLevel(device);
		TextView levelView = holder.levelView;
		// The level text shows only for readable levels; -1 hides it.
		if(level > -1f) {
			levelView.setVisibility(View.VISIBLE);
			levelView.setText(format.format(BluetoothUtils.getBatteryLevel(device)) + " %");
		}
		else {
			levelView.setVisibility(View.GONE);
		}

		holder.icon.setImageResource(code);
		holder.nameView.setText(name);
		holder.macView.setText(address);
		holder.notifyLayout.setOnClickListener(new BatteryNotifyClickListener(this, info));
		// The level is formatted again for the bar; "85" sets progress 85, but "85.5" makes
		// parseInt throw, which is caught and logged, leaving the bar's progress as it was.
		String levelText = format.format(BluetoothUtils.getBatteryLevel(device));
		ProgressBar progressBar = holder.progressBar;
		if(!levelText.isEmpty()) {
			try {
				progressBar.setProgress(Integer.parseInt(levelText));
			}
			catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}

		progressBar.setOnClickListener(new BatteryServiceClickListener(info));
		// Tapping the row chooses its device.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				PairedBatteryAdapter.this.callback.onDeviceChosen(device);
			}
		});
	}

	@Override
	public final int getItemCount() {
		return this.pairedDevices.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
		return new PairedBatteryHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_battery_paired_devices, null, false));
	}
}
