/*
 * Handles the unpair tap on a paired-device row by showing a confirmation dialog built from the
 * dialog_rate layout with unpair wording. Confirming passes the activity, the row position and the
 * dialog to ConfirmDeviceClickListener, and cancelling passes the activity and dialog to
 * PairedDismissClickListener.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.PairedDevice_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import app.util2.ConfirmDeviceClickListener;
import app.util2.PairedDismissClickListener;

public final class UnpairClickListener implements View.OnClickListener {
    public final PairedDevicesAdapter adapter;
    public final PairedDevicesAdapter.PairedViewHolder holder;

    public UnpairClickListener(PairedDevicesAdapter pairedDevicesAdapter, PairedDevicesAdapter.PairedViewHolder pairedViewHolder) {
        this.adapter = pairedDevicesAdapter;
        this.holder = pairedViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time from the holder, so it follows the row after changes above it; it is
        // NO_POSITION (-1) when the row is detached from the data.
        int position = holder.getAdapterPosition();

        // Taps on any other view id do nothing.
        if (view.getId() == R.id.row_paired_rel_unpair) {
            // The view's context must be a PairedDevice_Activity, or the cast throws.
            PairedDevice_Activity activity = (PairedDevice_Activity) view.getContext();

            final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
            dialog.requestWindowFeature(
                    Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            Button yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button no = dialog.findViewById(R.id.dialog_conform_btn_no);

            TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView message = dialog.findViewById(R.id.dialog_conform_txt_message);

            header.setText(R.string.Unpair_Device);
            message.setText(R.string.unpair_sure);
            yes.setText(R.string.Unpair);
            no.setText(R.string.lbl_cancel);


            yes.setOnClickListener(new ConfirmDeviceClickListener(activity, position, dialog));
            no.setOnClickListener(new PairedDismissClickListener(activity, dialog));

            dialog.show();

        }
    }
}
