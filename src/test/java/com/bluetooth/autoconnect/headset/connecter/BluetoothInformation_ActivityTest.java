/*
 * Builds the information screen twice to check that it shows the adapter's name and address, and
 * that it shows the state as "Off" and then, after enabling, as "On". It also checks that the back
 * button finishes the screen.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothInformation_ActivityTest {
    @Test
    public void showsTheAdapterNameAddressAndStateAndGoesBack() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName("Office phone");
        shadowOf(adapter).setAddress("AA:BB:CC:DD:EE:FF");
        // The screen shows the adapter state as it was when the screen was set up. That is why a
        // second instance is built after setEnabled(true) rather than reusing this one.
        BluetoothInformation_Activity off = Robolectric.buildActivity(BluetoothInformation_Activity.class).setup().get();
        assertEquals("Office phone", off.nameText.getText().toString());
        assertEquals("AA:BB:CC:DD:EE:FF", off.addressText.getText().toString());
        assertEquals("Off", off.stateText.getText().toString());

        shadowOf(adapter).setEnabled(true);
        BluetoothInformation_Activity on = Robolectric.buildActivity(BluetoothInformation_Activity.class).setup().get();
        assertEquals("On", on.stateText.getText().toString());
        on.backButton.performClick();
        assertTrue(on.isFinishing());
    }
}
