/*
 * Opens DeviceSearching_Activity for a tapped scan result, passing the chosen DeviceDetails
 * through the static BluetoothUtils.selectedDevice field rather than the intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.DeviceSearching_Activity;
import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import app.model.DeviceDetails;
import app.scan.ScanResultsAdapter;
import app.util2.BluetoothUtils;

public final class ScanDeviceClickListener implements View.OnClickListener {

    public final ScanDevicesAdapter adapter;
    public final int position;

    public ScanDeviceClickListener(ScanDevicesAdapter scanAdapter, int i) {
        this.adapter = scanAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The adapter must be a ScanResultsAdapter, or this cast throws; its activity field
        // supplies the found devices.
        ScanResultsAdapter scanAdapter = (ScanResultsAdapter) this.adapter;

        if (view.getId() == R.id.row_scan_device_card_main) {
            MyScanningDeviceActivity activity = scanAdapter.activity;


            // The position captured at bind time indexes the activity's foundDevices, so that list
            // must stay in the same order as the rows shown.
            BluetoothUtils.selectedDevice = (DeviceDetails) activity.foundDevices.get(this.position);
            Intent intent = new Intent(activity, DeviceSearching_Activity.class);
            activity.startActivity(intent);

        }
    }
}
