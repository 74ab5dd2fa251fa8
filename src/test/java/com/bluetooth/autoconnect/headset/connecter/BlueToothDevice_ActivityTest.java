/*
 * Checks that each of the three cards on the device hub screen starts its own screen. The find,
 * paired and nearby cards map by index onto the scanning, paired and nearby activities.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlueToothDevice_ActivityTest {
    @Test
    public void theHubCardsOpenScanPairedAndNearby() {
        Application app = RuntimeEnvironment.getApplication();
        BlueToothDevice_Activity hub = Robolectric.setupActivity(BlueToothDevice_Activity.class);
        // The two arrays are paired by index, so a card and the screen it must open have to sit at
        // the same position in both.
        int[] cards = {R.id.devices_card_find_devices, R.id.devices_card_paired_devices, R.id.devices_card_nearby_devices};
        Class<?>[] screens = {MyScanningDeviceActivity.class, PairedDevice_Activity.class, NearByDevice_Activity.class};
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            // getNextStartedActivity consumes the recorded start, so each pass of the loop checks
            // only the intent produced by its own click.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
