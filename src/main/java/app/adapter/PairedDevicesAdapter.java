/*
 * Base adapter for the list of paired Bluetooth devices. Each row shows an icon for the device's
 * major class, the name (or the address when there is no name), the address, and the raw major
 * class number. The unpair area is handled by UnpairClickListener, which gets this adapter and the
 * row's holder. Subclasses only supply construction, since the list callbacks here are final.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import app.model.ParcelableDevice;
import app.util2.BluetoothUtils;

import java.util.ArrayList;

/**
 * MissingPermission is suppressed for the whole class because binding calls BluetoothDevice
 * getters directly.
 */
@SuppressLint({"MissingPermission"})
public abstract class PairedDevicesAdapter extends RecyclerView.Adapter<PairedDevicesAdapter.PairedViewHolder> {
    public final LayoutInflater inflater;
    public final ArrayList<ParcelableDevice> items;

    public PairedDevicesAdapter(Context context, ArrayList<ParcelableDevice> arrayList) {
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final PairedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the RecyclerView without attaching, so the row takes its layout
        // parameters from XML and the RecyclerView adds it itself.
        return new PairedViewHolder(inflater.inflate(R.layout.row_paired_devices, viewGroup, false));
    }

    public final class PairedViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressText;
        public final ImageView icon;
        public final TextView majorText;
        public final TextView nameText;
        public final RelativeLayout unpairLayout;

        public PairedViewHolder(View view) {
            super(view);

            this.icon = (ImageView) view.findViewById(R.id.row_paired_img_device_type);
            this.nameText = (TextView) view.findViewById(R.id.row_paired_txt_device_name);
            this.addressText = (TextView) view.findViewById(R.id.row_paired_txt_device_address);
            this.majorText = (TextView) view.findViewById(R.id.row_paired_txt_device_major);
            this.unpairLayout = (RelativeLayout) view.findViewById(R.id.row_paired_rel_unpair);
        }
    }

    @Override
    public final void onBindViewHolder(PairedViewHolder pairedViewHolder, final int i) {

        try {

            // Everything is in one try. A device with no class gets the unknown icon, and one with
            // no name shows its address; any other failure logs the error and skips the remaining
            // fields and the unpair handler for this row.
            BluetoothClass bluetoothClass = this.items.get(i).device.getBluetoothClass();
            // With no class, UNCATEGORIZED is used both for the icon and for the number shown.
            int major = bluetoothClass != null ? bluetoothClass.getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED;
            pairedViewHolder.icon.setImageResource(BluetoothUtils.getDeviceIcon(major));
            // The address is used as the name when the device reports none.
            String name = this.items.get(i).device.getName() != null
                    ? this.items.get(i).device.getName().trim() : this.items.get(i).device.getAddress().trim();
            String address = this.items.get(i).device.getAddress().trim();
            // The major class is shown as a decimal integer; for example,
            // BluetoothClass.Device.Major.AUDIO_VIDEO (0x0400) shows as "1024".
            String majorClass = String.valueOf(major).trim();
            pairedViewHolder.nameText.setText(name);
            pairedViewHolder.addressText.setText(address);
            pairedViewHolder.majorText.setText(majorClass);


            // The listener gets the holder rather than a position, so it can look up the row's
            // current position when tapped.
            pairedViewHolder.unpairLayout.setOnClickListener(new UnpairClickListener(this, pairedViewHolder));


        } catch (Exception e) {
            e.printStackTrace();


        }
    }
}
