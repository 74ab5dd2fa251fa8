/*
 * Cancel action of a scan-screen dialog: plays the activity's push animation on the tapped view
 * and dismisses the dialog, changing no device or list state.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final MyScanningDeviceActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MyScanningDeviceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed at once and does not wait for the push animation to finish.
        view.startAnimation(activity.pushAnimation);
        dialog.dismiss();
    }
}
