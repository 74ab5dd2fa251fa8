/*
 * Holds a BluetoothDevice and its list position from construction, so the dialog acts on the
 * device chosen when it opened. A tap plays pushAnimation, calls BluetoothUtils.unpairDevice and
 * refreshes that row, and the dialog is dismissed in every case.
 */
package app.util2;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

/**
 * Dialog action that unpairs one nearby device, then passes the position captured at construction
 * to the adapter's notifyItemChanged.
 */
public final class DeviceActionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BluetoothDevice device;
    public final NearByDevice_Activity activity;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NearByDevice_Activity activity = this.activity;
        view.startAnimation(activity.pushAnimation);
        try {
            BluetoothUtils.unpairDevice(activity, this.device);
            // Runs only if unpairDevice returns normally. An exception skips the refresh, prints
            // the trace, and still reaches dismiss.
            activity.deviceAdapter.notifyItemChanged(this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }

    public DeviceActionClickListener(NearByDevice_Activity activity, BluetoothDevice bluetoothDevice, int i, Dialog dialog) {
        this.activity = activity;
        this.device = bluetoothDevice;
        this.position = i;
        this.dialog = dialog;
    }
}
