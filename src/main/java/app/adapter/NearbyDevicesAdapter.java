/*
 * Lists Bluetooth devices found during a scan and reacts to scan, bond and adapter events as a
 * BluetoothEventListener. The event callbacks fill or clear the devices list, pass progress to the
 * DeviceActionListener and, when an activity was given, switch the progress and empty-state views
 * of NearByDevice_Activity. setBluetoothService has to be called before bond, adapter-state or
 * bind events arrive, because those read the service field. A tap on a row's unpair area goes back
 * to the listener with the row position and the device bound to it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import app.bluetooth.BluetoothService;
import app.listener.BluetoothEventListener;
import app.listener.DeviceActionListener;
import app.util2.BluetoothUtils;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "MissingPermission"})
public final class NearbyDevicesAdapter extends RecyclerView.Adapter<NearbyDevicesAdapter.DeviceViewHolder> implements BluetoothEventListener {
    public final Activity activity;
    // Holds each found device once: onScanStarted empties it and onDeviceFound appends only
    // devices it does not already contain, as judged by BluetoothDevice.equals.
    public final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    public final DeviceActionListener<BluetoothDevice> listener;
    // Null until setBluetoothService runs; onBondStateChanged, onAdapterStateChanged and
    // onBindViewHolder all dereference it.
    public BluetoothService service;

    public NearbyDevicesAdapter(DeviceActionListener<BluetoothDevice> deviceActionListener, Activity activity) {
        this.activity = activity;
        this.listener = deviceActionListener;
    }

    @Override
    public void setBluetoothService(BluetoothService bluetoothService) {
        this.service = bluetoothService;
    }

    @Override
    public void onScanStarted() {
        // The list is emptied before the notify, so the RecyclerView never asks for positions from
        // the previous scan.
        this.devices.clear();
        notifyDataSetChanged();
        this.listener.onDevicesCleared();
        // The activity may be null; when it is set it must be a NearByDevice_Activity, or the cast
        // throws.
        if (this.activity != null) {
            ((NearByDevice_Activity) this.activity).progressAnimation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
        this.listener.onScanUpdated();
        // A device reported again during the same scan is not added twice, yet the listener is
        // still told and the list is still redrawn.
        if (!this.devices.contains(bluetoothDevice)) {
            this.devices.add(bluetoothDevice);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBondStateChanged() {
        int bondState;
        // Acts only while the service holds a pending device. States 10 and 12 both report it as
        // done pairing, only 12 also redraws the list, and other states are ignored.
        BluetoothDevice bluetoothDevice = this.service.pendingDevice;
        if (bluetoothDevice != null) {
            bondState = this.service.getBondState();
            if (bondState == BluetoothDevice.BOND_NONE) {
                this.listener.onPairingEnded(bluetoothDevice);
            } else if (bondState == BluetoothDevice.BOND_BONDED) {
                this.listener.onPairingEnded(bluetoothDevice);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScanFinished() {
        this.listener.onScanUpdated();

        // Both empty-state views are hidden first and shown again only when the scan found no
        // device.
        if (this.activity != null) {
            ((NearByDevice_Activity) this.activity).progressAnimation.setVisibility(View.GONE);
            ((NearByDevice_Activity) this.activity).noDevicesAnimation.setVisibility(View.GONE);
            ((NearByDevice_Activity) this.activity).foundText.setVisibility(View.GONE);


            // getItemCount is a list size and never negative, so the else branch covers every
            // non-empty result.
            if (getItemCount() <= 0) {
                ((NearByDevice_Activity) this.activity).noDevicesAnimation.setVisibility(View.VISIBLE);
                ((NearByDevice_Activity) this.activity).foundText.setVisibility(View.VISIBLE);
            } else if (getItemCount() > 0) {
                ((NearByDevice_Activity) this.activity).noDevicesAnimation.setVisibility(View.GONE);
                ((NearByDevice_Activity) this.activity).foundText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEnablingBluetooth() {
        this.listener.onDevicesCleared();
    }

    @Override
    public void onAdapterStateChanged() {
        // Reads the service field, so it must already be set when the adapter state changes.
        this.service.startPendingScan();
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_bluetooth_devices, viewGroup, false));
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressText;
        public final ImageView icon;
        public final TextView majorText;
        public final TextView nameText;
        public final TextView statusText;
        /**
         * Set in onBindViewHolder, so a tap reports the device bound to this row at that moment;
         * it stays null until the first bind.
         */
        public BluetoothDevice device;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            LinearLayout row = (LinearLayout) itemView.findViewById(R.id.row_devices_rel_main);

            this.icon = (ImageView) itemView.findViewById(R.id.row_devices_img_device_type);
            this.nameText = (TextView) itemView.findViewById(R.id.row_devices_txt_device_name);
            this.addressText = (TextView) itemView.findViewById(R.id.row_devices_txt_device_address);
            this.majorText = (TextView) itemView.findViewById(R.id.row_devices_txt_device_major);
            RelativeLayout deleteDevice = (RelativeLayout) itemView.findViewById(R.id.row_devices_rel_unpair);
            this.statusText = (TextView) itemView.findViewById(R.id.row_devices_txt_pair_status);

            deleteDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
                        // is detached from the data, so the listener must cope with -1.
                        listener.onDeviceClicked(getAdapterPosition(), device);
                    }
                }
            });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + BluetoothService.describe(this.device) + "'";
        }
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, final int i) {
        boolean paired;
        // Any failure here is logged and returns before the pair label is set.
        try {
            // The device is stored first, so the row's tap reports the right device even if a
            // later step in this block throws.
            deviceViewHolder.device = this.devices.get(i);

            // A device with no class gets the unknown icon, and one with a null or empty name
            // shows its address, so every field of the row is set again.
            BluetoothClass bluetoothClass = this.devices.get(i).getBluetoothClass();
            int major = bluetoothClass != null ? bluetoothClass.getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED;
            // majorText later shows this major class as a decimal number, e.g. 1024 for
            // BluetoothClass.Device.Major.AUDIO_VIDEO.
            deviceViewHolder.icon.setImageResource(BluetoothUtils.getDeviceIcon(major));

            // get(i) has just succeeded, so the list is non-empty whenever this check is reached.
            if (!devices.isEmpty()) {
                // A name made only of spaces passes the null and empty check and trims to an empty
                // label.
                String name = this.devices.get(i).getName() != null && !this.devices.get(i).getName().equals("")
                        ? this.devices.get(i).getName().trim() : this.devices.get(i).getAddress().trim();
                String address = this.devices.get(i).getAddress().trim();
                String majorClass = String.valueOf(major).trim();
                deviceViewHolder.nameText.setText(name);
                deviceViewHolder.addressText.setText(address);
                deviceViewHolder.majorText.setText(majorClass);
            }

            // A paired device gets the un-pair label and any other device gets the pair label.
            paired = this.service.isPaired(this.devices.get(i));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This second try block means a failure while setting the label is only logged, after the
        // other fields are already filled.
        try {
            if (paired) {
                deviceViewHolder.statusText.setText(R.string.lbl_un_pair);
            } else {
                deviceViewHolder.statusText.setText(R.string.lbl_pair);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
