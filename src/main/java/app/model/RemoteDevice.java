/*
 * Wraps a BluetoothDevice and tells whether its known service UUIDs include one of three UUIDs
 * defined in BluetoothBatteryLevelService. All three checks share one pattern: fetch the UUID
 * array, treat an exception or null as no services, then scan for an exact match. Equality and
 * hashing follow the wrapped device, so two wrappers of the same device match in sets and maps.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothBatteryLevelService;

/**
 * Represents a remote that can be connected to
 */
public final class RemoteDevice {
    // constructor

    /**
     * Bluetooth device
     */
    public final BluetoothDevice device;
    public boolean secure = false;
    public boolean connected = false;


    public RemoteDevice(final BluetoothDevice target) {
        device = target;
    }

    public boolean hasBatteryUuid() {
        // check UUID
        ParcelUuid[] uuids = new ParcelUuid[0];
        try {
            // If getUuids throws, the empty default makes the scan return false.
            uuids = device.getUuids();
        } catch (final Exception ignored) {
        }
        // A null array means no services are known, so the answer is false.
        if (uuids == null) {
            return false;
        }

        // look for the matching service UUID
        for (ParcelUuid uuid : uuids) {
            // Matches on full UUID equality.
            if (uuid.getUuid().equals(BluetoothBatteryLevelService.HANDSFREE_UUID)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasHeadsetUuid() {
        // check UUID
        ParcelUuid[] uuids = new ParcelUuid[0];
        try {
            uuids = device.getUuids();
        } catch (final Exception ignored) {
        }
        if (uuids == null) {
            return false;
        }

        // look for the matching service UUID
        for (ParcelUuid uuid : uuids) {
            if (uuid.getUuid().equals(BluetoothBatteryLevelService.HEADSET_UUID)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPhoneUuid() {
        // check UUID
        ParcelUuid[] uuids = new ParcelUuid[0];
        try {
            uuids = device.getUuids();
        } catch (final Exception ignored) {
        }
        if (uuids == null) {
            return false;
        }

        // look for the matching service UUID
        for (ParcelUuid uuid : uuids) {
            if (uuid.getUuid().equals(BluetoothBatteryLevelService.SERIAL_PORT_UUID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash follows the wrapped device, consistent with equals below.
        return device.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares only the wrapped devices; the secure and connected flags are ignored.
        return obj instanceof RemoteDevice && ((RemoteDevice) obj).device.equals(device);
    }
}
