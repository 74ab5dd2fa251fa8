/*
 * Robolectric shadow of BluetoothDevice whose isConnected() always throws SecurityException
 * instead of answering, so any test that loads it sees how callers behave when the platform
 * refuses that call.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** A platform that refuses the hidden BluetoothDevice.isConnected() the battery code calls by reflection. */
@Implements(BluetoothDevice.class)
public class HiddenIsConnectedShadow extends ShadowBluetoothDevice {
    @Implementation
    @Override
    protected boolean isConnected() {
        throw new SecurityException("hidden API");
    }
}
