/*
 * Cancel handler for PairedDevice_Activity dialogs. It plays viewPushAnimation on the tapped view
 * and dismisses the dialog, leaving the device list untouched, unlike ConfirmDeviceClickListener
 * on the same screen.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.PairedDevice_Activity;

public final class PairedDismissClickListener implements View.OnClickListener{
    public final Dialog dialog;
    public final PairedDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.startAnimation(this.activity.viewPushAnimation);
        dialog.dismiss();
    }
    public PairedDismissClickListener( PairedDevice_Activity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
