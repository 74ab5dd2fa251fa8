/*
 * Drives the drawer screen under Robolectric and checks three things: where each row leads, how
 * the rating dialog and the feedback sheet react to stars and text, and when the language and rate
 * rows are hidden. Each test builds a fresh activity with setup() and clicks views by id. It then
 * reads results back from the shadowed application: the next started activity, the latest toast
 * and dialog, and the IS_RATE flag in the StatusSaver preferences. The helpers share the one
 * Application field. next() takes an intent off the started queue, so each row click must be
 * matched by exactly one next() call to keep later checks aligned.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.Log_Activity;
import com.bluetooth.autoconnect.headset.connecter.PrivacyPolicy_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Drawer_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest started intent off the shadow application's queue and returns its target
     * class name; if nothing was started since the last call, the chained calls fail on null.
     */
    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean rated() {
        // Mode 0 is MODE_PRIVATE; an absent key reads as false, so a fresh test counts as not yet
        // rated.
        return app.getSharedPreferences("StatusSaver", 0).getBoolean("IS_RATE", false);
    }

    /**
     * Opens the rating dialog through the drawer's rate row and returns the dialog shown last,
     * taken to be the one just opened.
     */
    private Dialog openRate(Drawer_Activity drawer) {
        drawer.findViewById(R.id.rate_linear).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowsOpenSettingsLogsLanguagePrivacyAndShare() {
        Drawer_Activity drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        // The version label must read exactly 1.0.
        assertEquals("1.0", ((TextView) drawer.findViewById(R.id.tv_version)).getText().toString());

        drawer.findViewById(R.id.ll_setting).performClick();
        assertEquals(Setting_Activity.class.getName(), next());
        drawer.findViewById(R.id.ll_logs).performClick();
        assertEquals(Log_Activity.class.getName(), next());
        drawer.findViewById(R.id.ll_language).performClick();
        assertEquals(Setting_Language.class.getName(), next());
        drawer.findViewById(R.id.privacy_linear).performClick();
        assertEquals(PrivacyPolicy_Activity.class.getName(), next());

        // Share starts a chooser wrapping an ACTION_SEND intent, whose text must contain id=
        // followed by this app's package name.
        drawer.findViewById(R.id.share_linear).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
    }

    @Test
    public void fiveStarsSubmitRecordsTheRatingAndAsksForAReview() {
        Drawer_Activity drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        Dialog rate = openRate(drawer);

        // With no star chosen, submit only warns by toast and leaves the rating flag unset.
        rate.findViewById(R.id.submit_rate).performClick();
        assertEquals("Please Fill Star.", ShadowToast.getTextOfLatestToast());
        assertFalse(rated());

        // Five stars show the submit-rate button and hide the feedback button; a low rating does
        // the reverse, as the next test shows.
        rate.findViewById(R.id.non_rate_5).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.submit_rate).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.submit_feedback).getVisibility());
        // five, four, then five again is five stars
        rate.findViewById(R.id.non_rate_4).performClick();
        rate.findViewById(R.id.non_rate_5).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.submit_rate).getVisibility());
        rate.findViewById(R.id.submit_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the review request fails: nothing more happens
        // Submitting five stars stores the flag and also dismisses the dialog.
        assertTrue(rated());
        assertFalse(rate.isShowing());

        // Once rated, the rate row only toasts, so the latest dialog is still the dismissed one
        // and no new dialog exists.
        drawer.findViewById(R.id.rate_linear).performClick();
        assertEquals("You have already given review to this app..", ShadowToast.getTextOfLatestToast());
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingOpensTheFeedbackSheetWhichRefusesAnEmptyText() {
        Drawer_Activity drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        Dialog rate = openRate(drawer);
        // Two stars hide submit-rate; the feedback button then closes the rate dialog and opens a
        // bottom sheet in its place.
        rate.findViewById(R.id.non_rate_2).performClick();
        assertEquals(View.GONE, rate.findViewById(R.id.submit_rate).getVisibility());
        rate.findViewById(R.id.submit_feedback).performClick();
        assertFalse(rate.isShowing());

        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View submit = sheet.findViewById(R.id.submit_feedback);
        EditText text = sheet.findViewById(R.id.et_feedback);
        // The sheet's submit button is enabled only while the text holds non-blank content, so
        // both empty text and three spaces keep it disabled.
        assertFalse(submit.isEnabled());
        text.setText("   ");
        assertFalse(submit.isEnabled());
        text.setText("Works well");
        assertTrue(submit.isEnabled());
        // Sending feedback closes the sheet and sets the same rating flag as five stars, so the
        // rate row won't ask again.
        submit.performClick();
        assertFalse(sheet.isShowing());
        assertTrue(rated());
    }

    @Test
    public void dismissingTheRateDialogForgetsTheStars() {
        Drawer_Activity drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        Dialog rate = openRate(drawer);
        rate.findViewById(R.id.non_rate_5).performClick();
        rate.dismiss();
        // Idling the main looper lets the dismiss handling run before the dialog is opened a
        // second time.
        shadowOf(Looper.getMainLooper()).idle();

        // The reopened dialog starts with no stars, so submit warns again and nothing is stored.
        Dialog again = openRate(drawer);
        again.findViewById(R.id.submit_rate).performClick();
        assertEquals("Please Fill Star.", ShadowToast.getTextOfLatestToast());
        assertFalse(rated());
    }

    @Test
    public void languageAndRateRowsHiddenOfflineOrWhenSwitchedOff() {
        // The preferences opened with a null name hold the stored config (the splash keeps
        // ads_Status there); Is_Language FALSE hides the language row while the rate row stays
        // visible online.
        app.getSharedPreferences((String) null, 0).edit().putString("Is_Language", "FALSE").commit();
        Drawer_Activity drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        assertEquals(View.GONE, drawer.findViewById(R.id.ll_language).getVisibility());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rate_linear).getVisibility());

        // With no active default network, a freshly built drawer hides the rate row; Robolectric
        // resets this shadow state between tests, so other tests stay online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        drawer = Robolectric.buildActivity(Drawer_Activity.class).setup().get();
        assertEquals(View.GONE, drawer.findViewById(R.id.rate_linear).getVisibility());
    }
}
