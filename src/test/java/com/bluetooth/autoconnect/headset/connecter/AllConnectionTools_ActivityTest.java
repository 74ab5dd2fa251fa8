/*
 * Robolectric test that clicks the two cards of AllConnectionTools_Activity and checks which
 * activity each starts. The battery card opens BatteryIndicatorHome_Activity and the equalizer
 * card opens BluetoothEqualizer_Activity.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllConnectionTools_ActivityTest {
    @Test
    public void cardsOpenTheBatteryIndicatorAndTheEqualizerHome() {
        Application app = RuntimeEnvironment.getApplication();
        AllConnectionTools_Activity activity = Robolectric.buildActivity(AllConnectionTools_Activity.class).setup().get();

        activity.batteryCard.performClick();
        // getNextStartedActivity removes what it returns, so the second check sees only the
        // equalizer card's start.
        assertEquals(BatteryIndicatorHome_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.equalizerCard.performClick();
        assertEquals(BluetoothEqualizer_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
