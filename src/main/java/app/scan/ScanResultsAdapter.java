/*
 * Extends ScanDevicesAdapter with a reference to the scan screen. The listener and the
 * found-device list go to the superclass, which draws the rows.
 */
package app.scan;

import android.bluetooth.BluetoothDevice;

import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;

import java.util.ArrayList;

import app.adapter.ScanDevicesAdapter;
import app.listener.DeviceActionListener;
import app.model.DeviceDetails;

/**
 * The scan screen's adapter: draws the screen's found devices and keeps the screen for the card
 * click.
 */
public final class ScanResultsAdapter extends ScanDevicesAdapter {
    public final MyScanningDeviceActivity activity;

    public ScanResultsAdapter(MyScanningDeviceActivity activity, DeviceActionListener<BluetoothDevice> listener, ArrayList<DeviceDetails> items) {
        super(listener, items);
        this.activity = activity;
    }
}
