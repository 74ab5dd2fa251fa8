/*
 * Removes one row from trusted_data, picked by its SQLite rowid, when clicked, shows a toast and
 * reloads the list with a new LoadTrustedDevicesTask.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Dialog;
import android.view.View;

import toast.ToastUtils;

import app.preset.BluetoothDatabase;

public final class TrustedDeviceRemoveClickListener implements View.OnClickListener {
    public final TrustedDevice_Activity activity;
    public final Dialog dialog;
    public final int rowId;

    public TrustedDeviceRemoveClickListener(TrustedDevice_Activity activity, int rowId, Dialog dialog) {
        this.activity = activity;
        this.rowId = rowId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(this.activity.viewPushAnimation);
        try {
            // The int rowId is joined into the where clause, so rowId 7 gives "rowid=7"; a missing
            // row deletes nothing but still shows the success toast.
            BluetoothDatabase.database.delete("trusted_data", "rowid=" + this.rowId, null);
            ToastUtils.show(this.activity, "Device removed successfully!");
            this.activity.new LoadTrustedDevicesTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes even when the delete throws.
        this.dialog.dismiss();
    }
}
