/*
 * Base adapter that lists trusted devices from ProfileInfo entries, each row showing an icon,
 * name, address and a remove control. The constructor loads the push animation that
 * RemoveTrustedClickListener plays and opens a writable database through BluetoothDatabase,
 * storing the helper and the database in that class's static fields, so each new adapter replaces
 * whatever those fields held. Each bind attaches a RemoveTrustedClickListener carrying the row
 * position.
 */
package app.adapter;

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
import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

import app.model.ProfileInfo;
import app.preset.BluetoothDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class TrustedDevicesAdapter extends RecyclerView.Adapter<TrustedDevicesAdapter.TrustedViewHolder> {
    /**
     * Shared by every row; RemoveTrustedClickListener starts it on the tapped view.
     */
    public final Animation pushAnimation;
    public final List<ProfileInfo> items;

    public TrustedDevicesAdapter(TrustedDevice_Activity activity, ArrayList<ProfileInfo> arrayList) {
        this.items = arrayList;
        this.pushAnimation = AnimationUtils.loadAnimation(activity, R.anim.view_push);
        BluetoothDatabase.DatabaseHelper databaseHelper = new BluetoothDatabase.DatabaseHelper(activity);
        BluetoothDatabase.helper = databaseHelper;
        BluetoothDatabase.database = databaseHelper.getWritableDatabase();
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final TrustedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the row layout's root are
        // not applied from a parent.
        return new TrustedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_trusted_devices, null,false));
    }

    public static final class TrustedViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView macText;
        public final TextView nameText;
        public final RelativeLayout removeLayout;

        public TrustedViewHolder(View view) {
            super(view);

            this.icon = (ImageView) view.findViewById(R.id.row_trusted_img_icon);
            this.nameText = (TextView) view.findViewById(R.id.row_trusted_txt_device_name);
            this.macText = (TextView) view.findViewById(R.id.row_trusted_txt_device_mac);
            this.removeLayout = (RelativeLayout) view.findViewById(R.id.row_trusted_rel_remove);

        }
    }

    @Override
    public final void onBindViewHolder(TrustedViewHolder trustedViewHolder, final int i) {

        ProfileInfo trustedItem = this.items.get(i);

        // icon goes to setImageResource, so it must be a drawable resource id. name and address
        // must be non-null, or trim() throws.
        int icon = trustedItem.icon;
        String name = trustedItem.name.trim();
        String address = trustedItem.address.trim();

        trustedViewHolder.icon.setImageResource(icon);
        trustedViewHolder.nameText.setText(name);
        trustedViewHolder.macText.setText(address);

        // The bound position is fixed in the listener and indexes the activity's trustedDevices
        // list, so that list must stay in the same order as items.
        View.OnClickListener removeClickListener = new RemoveTrustedClickListener(this, i);
        trustedViewHolder.removeLayout.setOnClickListener(removeClickListener);

    }
}
