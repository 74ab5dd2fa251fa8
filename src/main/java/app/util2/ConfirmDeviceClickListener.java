/*
 * Confirm button of a PairedDevice_Activity dialog. It animates the tap, asks the activity to
 * unpair the device at the stored list position, and dismisses the dialog whether or not that call
 * throws.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.PairedDevice_Activity;

public final class ConfirmDeviceClickListener implements View.OnClickListener{
    public final PairedDevice_Activity activity;
    public final Dialog dialog;
    public final int position;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        PairedDevice_Activity activity = this.activity;
        view.startAnimation(activity.viewPushAnimation);
        try {
            // position is fixed at construction. If activity.devices has shrunk since then, get
            // throws and the catch only prints the trace.
            activity.unpairDevice(activity.devices.get(i).device, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }

    public ConfirmDeviceClickListener(PairedDevice_Activity activity, int i, Dialog dialog) {
        this.activity = activity;
        this.position = i;
        this.dialog = dialog;
    }
}
