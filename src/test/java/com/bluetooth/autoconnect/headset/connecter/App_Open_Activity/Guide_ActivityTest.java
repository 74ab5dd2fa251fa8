/*
 * Walks the three-page onboarding guide under different stored ad settings. The config preferences
 * carry the ad switches and slot ids the guide reads when it opens. StatusSaver's IsGuide flag is
 * cleared whenever the guide hands over to the permission screen, whether by finishing the pages
 * or by Skip. open() idles the main looper after setup, so posted ad callbacks and page listeners
 * have run before any check.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Guide_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same null-named file the splash stores its config in; tests write ad switches here before
     * calling open().
     */
    private final SharedPreferences config = app.getSharedPreferences((String) null, 0);
    private final SharedPreferences status = app.getSharedPreferences("StatusSaver", 0);

    private Guide_Activity open() {
        Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void nextPagesThroughAndSkipLeaveForThePermissionScreen() {
        // ads_Status on plus an interstitial id is what makes the last page hold Next back behind
        // the circular button.
        config.edit().putString("ads_Status", "on").putString("Ads1_Inter_Guide", "inter").commit();
        Guide_Activity guide = open();
        guide.nextButton.performClick();
        guide.nextButton.performClick();
        // Two Next clicks from page 0 land on index 2, the last page.
        assertEquals(2, guide.viewPager.getCurrentItem());
        // With a guide interstitial, Next waits 3 s behind the circular button on the last page.
        assertEquals(View.VISIBLE, guide.circularButton.getVisibility());
        assertEquals(View.GONE, guide.nextButton.getVisibility());
        // idleFor advances the paused looper's clock by three seconds, running the delayed task
        // that brings Next back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, guide.nextButton.getVisibility());
        guide.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent permission = next();
        assertEquals(Permission_Activity.class.getName(), permission.getComponent().getClassName());
        // A bit test, since other flags may come along with CLEAR_TOP.
        assertTrue((permission.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(status.getBoolean("IsGuide", true));

        // IsGuide is set back to true so the second walk starts as a first visit.
        status.edit().putBoolean("IsGuide", true).commit();
        guide = open();
        guide.skipButton.performClick();
        assertEquals(Permission_Activity.class.getName(), next().getComponent().getClassName());
        assertFalse(status.getBoolean("IsGuide", true));
    }

    @Test
    public void failingAdSlotsCollapseAndTheGuideGoesOn() {
        config.edit().putString("ads_Status", "on").putString("Is_Native_Guide", "true").putString("Ads1_Native_Guide", "native").commit();
        Guide_Activity guide = open();
        // The native slot fails to load here, so both the shimmer placeholder and the ad container
        // end up GONE while paging still works.
        assertEquals(View.GONE, guide.findViewById(R.id.fl_shimemr1).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.addcontain1).getVisibility());
        guide.nextButton.performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());

        // The banner that stands in when the native ad is off.
        config.edit().putString("Is_Native_Guide", "false").putString("Ads1_Banner_Guide", "banner").commit();
        guide = open();
        assertEquals(View.GONE, guide.findViewById(R.id.fl_shimemr1).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.addcontain1).getVisibility());
    }

    @Test
    public void skipIsHiddenOnTheLastPageOnly() {
        Guide_Activity guide = open();
        // With smoothScroll false the page changes at once, and the listener has already updated
        // Skip when it is read.
        guide.viewPager.setCurrentItem(2, false);
        assertEquals(View.GONE, guide.skipButton.getVisibility());
        guide.viewPager.setCurrentItem(0, false);
        assertEquals(View.VISIBLE, guide.skipButton.getVisibility());
    }
}
