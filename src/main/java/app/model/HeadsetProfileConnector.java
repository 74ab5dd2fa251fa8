/*
 * Asks the adapter for a proxy of the given profile. Once the proxy connects, it calls the proxy's
 * connect or disconnect method on the device by reflection and then closes the proxy. The
 * direction is copied from shouldConnect at call time, so changing the flag later does not alter a
 * request already made. Without a default adapter the call does nothing.
 */
package app.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Connects or disconnects one Bluetooth profile of a device: 1 = BluetoothProfile.HEADSET,
 * 2 = BluetoothProfile.A2DP. shouldConnect chooses the direction; its value at the time of each
 * setProfileState call is the one used. The profiles' connect and disconnect methods are hidden,
 * so they are called by reflection on the profile proxy.
 */
public final class HeadsetProfileConnector {
    public final Context context;
    public BluetoothAdapter bluetoothAdapter;
    public boolean shouldConnect;

    public HeadsetProfileConnector(Context context) {
        // The application context keeps the asynchronous proxy callback from holding on to an
        // activity.
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setProfileState(String address, final int profile) {
        if (bluetoothAdapter == null) {
            return;
        }
        final boolean connect = shouldConnect;
        // getRemoteDevice throws for a string that is not a valid Bluetooth address.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int connectedProfile, BluetoothProfile proxy) {
                try {
                    Method method = proxy.getClass().getMethod(connect ? "connect" : "disconnect", BluetoothDevice.class);
                    method.invoke(proxy, device);
                } catch (Exception e) {
                    // A missing method or a failed call is only logged, and the proxy is still
                    // closed below.
                    Log.e("HeadsetProfileConnector", "Profile " + connectedProfile + " call failed", e);
                }
                // Closing after each call means every request binds a fresh proxy.
                bluetoothAdapter.closeProfileProxy(connectedProfile, proxy);
            }

            @Override
            public void onServiceDisconnected(int disconnectedProfile) {
            }
        }, profile);
    }
}
