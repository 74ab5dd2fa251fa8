/*
 * Checks the language screen opened from the drawer. It shows a back arrow and stores and applies
 * the picked code like the first-run picker, then restarts home with FLAG_ACTIVITY_CLEAR_TOP as
 * its only flag. Building MainActivity afterwards confirms that Arabic flips the layout to
 * right-to-left.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Setting_LanguageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void choiceFromTheDrawerIsStoredAppliedAndReturnsHome() {
        Setting_Language activity = Robolectric.buildActivity(Setting_Language.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back_language).getVisibility());

        activity.findViewById(R.id.rlArabic).performClick();
        activity.findViewById(R.id.iv_check).performClick();
        assertEquals("ar", app.getSharedPreferences("StatusSaver", 0).getString("lan", null));
        assertEquals("ar", activity.getResources().getConfiguration().locale.getLanguage());
        // home again in place of the one below, so this screen and the drawer close
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The whole flag word is compared, not one bit, so any extra flag added to this intent
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // Arabic lays home out right to left
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        // and its protection label and switch stand apart, the switch at the start (left)
        View protectionSwitch = home.findViewById(R.id.start_switch_service);
        View protectionLabel = ((ViewGroup) protectionSwitch.getParent()).getChildAt(0);
        // In RTL the switch's right edge must lie at or left of the label's left edge; this
        // assumes the label is the row's first child.
        assertTrue(protectionSwitch.getRight() <= protectionLabel.getLeft());
    }
}
