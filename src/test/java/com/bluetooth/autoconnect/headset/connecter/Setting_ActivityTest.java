/*
 * Taps each of Setting_Activity's seven notification switches once. It then checks that every
 * notification key in the default SharedPreferences reads false, and that a second, freshly built
 * activity shows every switch unchecked.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rm.rmswitch.RMSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {
    private static final int[] SWITCHES = {R.id.settings_switch_bluetooth_on, R.id.settings_switch_discoverability,
            R.id.settings_switch_device_discovery, R.id.settings_switch_device_name, R.id.settings_switch_device_connection,
            R.id.settings_switch_device_pairing, R.id.settings_switch_device_trusted};
    private static final String[] KEYS = {"notify_bluetooth_on_off", "notify_device_discoverability",
            "notify_device_discovery", "notify_device_name", "notify_device_connection",
            "notify_device_pairing", "notify_device_trusted"};

    @Test
    public void eachNotificationSwitchIsStoredAndReadBack() {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        for (int id : SWITCHES) {
            // One click toggles a switch, so the test expects each switch to start checked; a
            // switch that started off would end on and fail the checks below.
            activity.findViewById(id).performClick();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        for (String key : KEYS) {
            // The default of true makes a key that was never written fail, so only a stored false
            // passes.
            assertFalse(key, prefs.getBoolean(key, true));
        }
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        for (int id : SWITCHES) {
            assertFalse(((RMSwitch) again.findViewById(id)).isChecked());
        }
    }
}
