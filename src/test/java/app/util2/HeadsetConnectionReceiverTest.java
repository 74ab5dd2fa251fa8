/*
 * Robolectric test that drives a headset connection-state broadcast into
 * BatteryIndicatorHome_Activity and checks the effects. On connect the device name and connected
 * status show, the audio mode returns to normal, A2DP is turned on and music volume is set to 8.
 * On disconnect the status reads Disconnected.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetConnectionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aConnectRoutesAudioToTheHeadsetAndADisconnectIsReportedAsSuch() {
        BatteryIndicatorHome_Activity activity = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starting in call mode shows that the connect resets the mode to normal.
        audio.setMode(AudioManager.MODE_IN_CALL);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));

        state(device, BluetoothProfile.STATE_CONNECTED);
        // The connect writes the device's name into the activity's deviceNameText.
        assertEquals("Headset", activity.deviceNameText.getText().toString());
        assertEquals("Bluetooth device connected", activity.deviceStatusText.getText().toString());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isBluetoothA2dpOn());
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A2DP is switched off first, so the next assertion shows the disconnect does not turn it
        // back on.
        audio.setBluetoothA2dpOn(false);
        state(device, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("Disconnected", activity.deviceStatusText.getText().toString());
        assertFalse(audio.isBluetoothA2dpOn());
    }

    private void state(BluetoothDevice device, int state) {
        // Sends the broadcast the system sends for a headset profile state change, carrying the
        // device and its new state.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothProfile.EXTRA_STATE, state));
        // Idling the main looper delivers the broadcast, so the receiver has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
