/*
 * Unpairs the device bound to one row through BluetoothUtils, redraws that row in the scan list
 * and closes the dialog. The position passed in must still point at the same device when the tap
 * comes.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import app.util2.BluetoothUtils;

/**
 * Dialog action that unpairs one scanned device, then redraws its row.
 */
public final class UnpairClickListener implements View.OnClickListener {
    public final MyScanningDeviceActivity activity;
    public final BluetoothDevice device;
    public final int position;
    public final Dialog dialog;

    public UnpairClickListener(MyScanningDeviceActivity activity, BluetoothDevice device, int position, Dialog dialog) {
        this.activity = activity;
        this.device = device;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.pushAnimation);
        try {
            BluetoothUtils.unpairDevice(activity, device);
            activity.deviceAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the dialog closes whether or not unpairing threw;
        // after a failure the row is left as it was.
        dialog.dismiss();
    }
}
