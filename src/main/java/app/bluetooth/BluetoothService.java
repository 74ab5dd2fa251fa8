/*
 * Wraps a BluetoothAdapter for one activity: it starts and cancels discovery, starts bonding and
 * tracks the device being bonded, and forwards discovery, adapter-state and bond broadcasts to a
 * BluetoothEventListener through an inner receiver. The constructor hands itself to the listener
 * before registering, so the listener's service reference is set before any event arrives. A
 * screen that turns Bluetooth on sets enablePending, and the first adapter-state event that finds
 * the adapter enabled starts the scan. close() must be called once, to unregister the receiver.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.listener.BluetoothEventListener;

/**
 * Scans for and pairs Bluetooth devices for a device list screen. Its receiver is registered from
 * the constructor until close() and hands each discovery, adapter-state and bond-state broadcast
 * to the listener.
 */
@SuppressLint("MissingPermission")
public class BluetoothService {
    public final Activity activity;
    public final BluetoothAdapter adapter;
    /**
     * Kept so that close() unregisters this same instance.
     */
    public final ScanReceiver receiver;

    /**
     * Set by the screen before it turns Bluetooth on: the scan starts once the adapter is on.
     */
    public boolean enablePending;

    /**
     * The device whose bonding was started last, until its bonding ends.
     */
    public BluetoothDevice pendingDevice;

    public BluetoothService(Activity activity, BluetoothAdapter adapter, BluetoothEventListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.receiver = new ScanReceiver(listener);
        // Done before registerReceiver so that no broadcast can reach a listener that has no
        // service yet.
        listener.setBluetoothService(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registered on this activity, so close() must run on the same activity; unregistering
        // twice throws.
        activity.registerReceiver(receiver, filter);
    }

    public final class ScanReceiver extends BroadcastReceiver {
        public final BluetoothEventListener listener;

        public ScanReceiver(BluetoothEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                listener.onDeviceFound(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                listener.onScanStarted();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                listener.onScanFinished();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Sent for every adapter transition, not only turning on; DiscoveredDevicesAdapter
                // answers with startPendingScan, which checks isEnabled.
                listener.onAdapterStateChanged();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the device being paired is reported; its bonding ends at BONDED or NONE.
                if (pendingDevice != null && pendingDevice.equals(device)) {
                    // Runs before pendingDevice is cleared, so the listener can still read the
                    // device and its state through getBondState.
                    listener.onBondStateChanged();
                    if (device.getBondState() != BluetoothDevice.BOND_BONDING) {
                        pendingDevice = null;
                    }
                }
            }
        }
    }

    public void startScan() {
        // The boolean result of startDiscovery is ignored; found devices arrive only through the
        // receiver.
        adapter.startDiscovery();
    }

    public void stopScan() {
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /**
     * Called back by the listener on each adapter state change. Ends the wait for Bluetooth: once
     * the adapter is on, the scan asked for while it was off starts.
     */
    public void startPendingScan() {
        // Clearing the flag before scanning means a later off-and-on cycle starts no second scan
        // unless the screen sets the flag again.
        if (enablePending && adapter.isEnabled()) {
            enablePending = false;
            startScan();
        }
    }

    public boolean isPaired(BluetoothDevice device) {
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /**
     * Starts bonding. Returns false when the system refused to start it.
     */
    public boolean pairDevice(BluetoothDevice device) {
        // If createBond returns false, pendingDevice keeps its earlier value and no bond events
        // are reported for this device.
        boolean started = device.createBond();
        if (started) {
            pendingDevice = device;
        }
        return started;
    }

    /**
     * Bond state of the device being paired.
     */
    public int getBondState() {
        // There is no null check, so this may only run while a bond is pending, as
        // onBondStateChanged ensures by checking first.
        return pendingDevice.getBondState();
    }

    public void close() {
        activity.unregisterReceiver(receiver);
    }

    public static String describe(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        String name = device.getName();
        // A device named X gives "X (" followed by its address and ")"; a device without a name
        // gives just its address.
        return name == null ? device.getAddress() : name + " (" + device.getAddress() + ")";
    }
}
