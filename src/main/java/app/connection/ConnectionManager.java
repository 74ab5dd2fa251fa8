/*
 * Picks the RFCOMM service UUID for a remote device and starts a HeadsetClient on it. The manager
 * acts as the client's own callback and passes every event unchanged to the callback it was given.
 * The choice is made once per connect call, from the device's UUID checks in fixed order.
 */
package app.connection;

import android.content.Context;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothBatteryLevelService;

import java.util.UUID;

import app.callback.HeadsetCallback;
import app.model.HeadsetClient;
import app.model.RemoteDevice;

/**
 * Connects a HeadsetClient to a remote device over RFCOMM and forwards the client's events to the
 * given callback. The service UUID is the first the device offers of handsfree, headset and
 * serial port.
 */
public final class ConnectionManager implements HeadsetCallback {
    public final Context context;
    public final HeadsetCallback callback;
    public final HeadsetClient client;

    public ConnectionManager(Context context, HeadsetCallback callback) {
        this.context = context;
        this.callback = callback;
        // The client is given this manager, not the outer callback, so all events pass through the
        // overrides below.
        this.client = new HeadsetClient(this);
    }

    public void connect(RemoteDevice device) {
        UUID uuid;
        // A true hasBatteryUuid selects HANDSFREE_UUID; a device where neither check is true falls
        // back to SERIAL_PORT_UUID.
        if (device.hasBatteryUuid()) {
            uuid = BluetoothBatteryLevelService.HANDSFREE_UUID;
        } else if (device.hasHeadsetUuid()) {
            uuid = BluetoothBatteryLevelService.HEADSET_UUID;
        } else {
            uuid = BluetoothBatteryLevelService.SERIAL_PORT_UUID;
        }
        client.startConnect(device, uuid);
    }

    @Override
    public void onBatteryLevel(RemoteDevice device, int level) {
        callback.onBatteryLevel(device, level);
    }

    @Override
    public void onStateChanged(RemoteDevice device, int state) {
        // onConnectionFailed and onDisconnected keep their defaults, so a failure reaches the
        // outer callback here as a state change carrying its code, and a disconnect arrives as
        // onComplete.
        callback.onStateChanged(device, state);
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }

    @Override
    public void onProgress(RemoteDevice device, int progress) {
        callback.onProgress(device, progress);
    }
}
