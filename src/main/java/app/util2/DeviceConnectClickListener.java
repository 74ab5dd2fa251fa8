package app.util2;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.FindMyDeviceActivity;

public final class DeviceConnectClickListener implements View.OnClickListener {
    public final FindMyDeviceActivity activity;
    public final BluetoothDevice device;
    public final int position;
    public final Dialog dialog;

    public DeviceConnectClickListener(FindMyDeviceActivity activity, BluetoothDevice device, int position, Dialog dialog) {
        this.activity = activity;
        this.device = device;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FindMyDeviceActivity activity = this.activity;
        // Unpairing and redrawing the item at position share one try. If unpairing throws, the row
        // is not redrawn. The dialog is dismissed either way.
        try {
            BluetoothUtils.unpairDevice(activity, device);
            activity.deviceAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
