/*
 * Shadows BluetoothManager so that getDevicesMatchingConnectionStates returns a new ArrayList
 * holding Robolectric's result, which callers can then append to.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothManager;

/** The battery code appends to getConnectedDevices' list: modifiable on a device, immutable in Robolectric. */
@Implements(BluetoothManager.class)
public class BluetoothManagerListShadow extends ShadowBluetoothManager {
    @Implementation
    @Override
    protected List<BluetoothDevice> getDevicesMatchingConnectionStates(int profile, int[] states) {
        // Because the result is a copy, a caller's appends change only that copy and leave the
        // list the parent shadow returned untouched.
        return new ArrayList<>(super.getDevicesMatchingConnectionStates(profile, states));
    }
}
