/*
 * Robolectric tests for the splash and guide interstitial callbacks. A loaded ad waits for the
 * splash to resume before showing, and both its dismissal and a failed show lead to
 * Permission_Activity. The guide path opens that screen with CLEAR_TOP and the splash path without
 * it, and the splash also finishes.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One error value, passed to each callback's v in the failure test.
     */
    private final q4.a showError = new q4.a(0, "show failed");

    /** An interstitial that loaded; it records how often it was shown and its callback. */
    static final class LoadedAd extends a5.a {
        int shown;
        /**
         * Captured from c so the test can fire t later as the ad's dismissal.
         */
        e.c_2 callback;

        @Override
        public void c(e.c_2 callback) {
            this.callback = callback;
        }

        @Override
        public void e(Activity activity) {
            shown++;
        }
    }

    private void assertPermissionScreenOpened(boolean clearTop) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start. If nothing was started it returns null and getComponent throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Permission_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(clearTop, (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void splashAdLoadedWhileTheSplashIsNotStartedIsShownOnResumeAndItsDismissalMovesOn() {
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).create();
        Splash_Activity splash = controller.get();
        LoadedAd ad = new LoadedAd();
        // Delivering the ad through w before start must not show it yet; showing waits for resume.
        new SplashAdLoadCallback(splash).w(ad);
        assertEquals(0, ad.shown);
        controller.start().resume();
        assertEquals(1, ad.shown);
        ad.callback.t();
        // Nothing stored yet, so the next screen is the permission screen.
        assertPermissionScreenOpened(false);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedShowMovesOnToTheNextScreen() {
        // setup brings the guide to the resumed state before its callbacks run.
        Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
        new GuideAdCallback(new GuideAdLoadCallback(guide)).v(showError);
        assertPermissionScreenOpened(true);
        // A second callback type, given the same error, must produce the same CLEAR_TOP start.
        new GuideAdFailureCallback(guide).v(showError);
        assertPermissionScreenOpened(true);

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).create().get();
        new SplashAdCallback(new SplashAdLoadCallback(splash)).v(showError);
        // A failed show also drops the splash's stored interstitial.
        assertNull(splash.interstitialAd);
        assertPermissionScreenOpened(false);
        assertTrue(splash.isFinishing());
    }
}
