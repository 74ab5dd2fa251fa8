/*
 * Cancel handler for NearByDevice_Activity dialogs. It plays the activity's pushAnimation on the
 * tapped view and dismisses the dialog in the same call, without waiting for the animation.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

public final class DismissDialogAnimClickListener implements View.OnClickListener{
    public final Dialog dialog;
    public final NearByDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.startAnimation(activity.pushAnimation);
        dialog.dismiss();
    }
    public DismissDialogAnimClickListener( NearByDevice_Activity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
