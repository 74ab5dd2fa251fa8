/*
 * Base adapter that draws scan rows from a list of DeviceDetails while also acting as a
 * BluetoothEventListener that collects raw BluetoothDevice objects. The two lists are separate:
 * counting and binding read items only, so a device reported to onDeviceFound appears only if it
 * is also added to items. Each bind attaches a ScanDeviceClickListener to the card, and that
 * listener casts this adapter to ScanResultsAdapter. The service must be set before binding,
 * because the paired check reads it.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import app.bluetooth.BluetoothService;
import app.listener.BluetoothEventListener;
import app.listener.DeviceActionListener;
import app.model.DeviceDetails;

import java.util.ArrayList;
import java.util.List;

public abstract class ScanDevicesAdapter extends RecyclerView.Adapter<ScanDevicesAdapter.ScanViewHolder> implements BluetoothEventListener {

    /**
     * The caller's list itself, not a copy; it alone decides which rows exist.
     */
    public final List<DeviceDetails> items;
    /**
     * Filled and cleared by the scan callbacks; onBindViewHolder never reads it.
     */
    public final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    public final DeviceActionListener<BluetoothDevice> listener;
    public BluetoothService service;

    public ScanDevicesAdapter(DeviceActionListener<BluetoothDevice> deviceActionListener, ArrayList<DeviceDetails> arrayList) {
        this.items = arrayList;
        this.listener = deviceActionListener;
    }


    @Override
    public void setBluetoothService(BluetoothService bluetoothService) {
        this.service = bluetoothService;
    }

    @Override
    public void onScanStarted() {
        this.devices.clear();
        notifyDataSetChanged();
        this.listener.onDevicesCleared();
    }


    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
        this.listener.onScanUpdated();

        // A device reported again is not added twice, yet the listener is told and a redraw is
        // still requested.
        if (!this.devices.contains(bluetoothDevice)) {
            this.devices.add(bluetoothDevice);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBondStateChanged() {
        int bondState;
        // Acts only while the service holds a pending device. States 10 and 12 both report it as
        // done pairing, only 12 also redraws, and other states are ignored.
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
        // Only tells the listener; no views change here.
        this.listener.onScanUpdated();
    }

    @Override
    public void onEnablingBluetooth() {
        this.listener.onDevicesCleared();
    }

    @Override
    public void onAdapterStateChanged() {
        this.service.startPendingScan();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The position is also the view type, so rows are recycled only into the position they
        // were built for.
        return i;
    }

    @Override
    public ScanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ScanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scan_devices, viewGroup, false));
    }

    public final class ScanViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView icon;
        public final TextView nameText;
        public final TextView statusText;
        public final TextView typeText;
        /**
         * Set on each bind from the item's device, which may be null.
         */
        public BluetoothDevice device;


        public ScanViewHolder(View itemView) {
            super(itemView);
            // The card receives the ScanDeviceClickListener, while the unpair area below reports
            // to the DeviceActionListener instead.
            cardView = itemView.findViewById(R.id.row_scan_device_card_main);

            LinearLayout row = itemView.findViewById(R.id.row_scan_device_rel_main);

            this.icon = itemView.findViewById(R.id.row_scan_device_img_device_icon);
            this.nameText = itemView.findViewById(R.id.row_scan_device_txt_device_name);
            this.typeText = itemView.findViewById(R.id.row_scan_device_txt_device_type);
            RelativeLayout deleteDevice = itemView.findViewById(R.id.row_devices_rel_unpair);
            this.statusText =  itemView.findViewById(R.id.row_devices_txt_pair_status);


            deleteDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the row is
                        // detached from the data.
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
    public void onBindViewHolder(ScanViewHolder scanViewHolder, final int position) {
        List<DeviceDetails> itemList = this.items;
        DeviceDetails deviceInfo = itemList.get(position);


        scanViewHolder.device = itemList.get(position).device;
        String deviceName = deviceInfo.name.trim();
        String deviceType = deviceInfo.label.trim();
        // icon is passed straight to setImageResource, so it must hold a drawable resource id.
        int deviceIconResId = deviceInfo.icon;

        scanViewHolder.icon.setImageResource(deviceIconResId);
        scanViewHolder.nameText.setText(deviceName);
        scanViewHolder.typeText.setText(deviceType);

        // A null device skips the service call and gets the pair label; a non-null one needs the
        // service to be set.
        if (itemList.get(position).device != null && this.service.isPaired(itemList.get(position).device)) {
            scanViewHolder.statusText.setText(R.string.lbl_un_pair);
        } else {
            Log.d("TAGCont", "onBindViewHolder: cottroler" + itemList.get(position).device);
            scanViewHolder.statusText.setText(R.string.lbl_pair);
        }

        // A new listener is made on each bind and carries this position, so a later click relies
        // on the list order being unchanged.
        ScanDeviceClickListener listener = new ScanDeviceClickListener(this, position);
        scanViewHolder.cardView.setOnClickListener(listener);
    }

}
