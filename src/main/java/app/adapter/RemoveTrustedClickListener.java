/*
 * Handles a tap on a trusted device's remove control by animating the tapped view and asking for
 * confirmation in a dialog. It reads the row's rowId from the trustedDevices list of
 * TrustedDevice_Activity. Confirming passes the activity, that rowId and the dialog to
 * TrustedDeviceRemoveClickListener, and cancelling passes the activity and dialog to
 * AnimatedDismissClickListener. The view's context must be a TrustedDevice_Activity, or the cast
 * throws.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.R;
import com.bluetooth.autoconnect.headset.connecter.TrustedDeviceRemoveClickListener;
import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

import app.util2.AnimatedDismissClickListener;

public final class RemoveTrustedClickListener implements View.OnClickListener {
    public final TrustedDevicesAdapter adapter;
    public final int position;

    public RemoveTrustedClickListener(TrustedDevicesAdapter trustedDevicesAdapter, int i) {
        this.adapter = trustedDevicesAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The adapter's animation starts on any tap; for the remove control the activity's
        // animation is then started on the same view and replaces it.
        Animation pushAnimation = this.adapter.pushAnimation;
        view.startAnimation(pushAnimation);
        // Taps on any other view get the animation only.
        if (view.getId() == R.id.row_trusted_rel_remove) {
            TrustedDevice_Activity activity = (TrustedDevice_Activity) view.getContext();
            Animation viewPushAnimation = activity.viewPushAnimation;
            view.startAnimation(viewPushAnimation);

            // position is fixed at bind time and indexes the activity's trustedDevices. Its
            // rowId is what the confirm handler receives.
            int code =  activity.trustedDevices.get(position).rowId;

            // The dialog uses the dialog_rate layout, with its texts replaced by the remove
            // wording.
            final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
            dialog.requestWindowFeature(
                    Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            Button yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button no = dialog.findViewById(R.id.dialog_conform_btn_no);

            TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView message = dialog.findViewById(R.id.dialog_conform_txt_message);

            header.setText(R.string.lbl_delete);
            message.setText(R.string.remove_device);
            yes.setText(R.string.remove);
            no.setText(R.string.lbl_cancel);

            yes.setOnClickListener(new TrustedDeviceRemoveClickListener(activity, code, dialog));
            no.setOnClickListener(new AnimatedDismissClickListener(activity, dialog));

            dialog.show();

        }
    }
}
