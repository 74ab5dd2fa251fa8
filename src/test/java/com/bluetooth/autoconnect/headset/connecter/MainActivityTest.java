/*
 * Robolectric tests for MainActivity, the home screen, each starting a fresh activity.
 * Remote-config values go into the default-named preferences file, and rating state goes into
 * "StatusSaver". Network state is faked through ConnectivityManager capabilities. They cover the
 * tiles and their interstitial waiting dialog, the protection and log switches, the rate and
 * feedback dialogs, and the back-press order of rating prompt, exit sheet and finishing. Static
 * fields on BluetoothUtils, AdsHelper and MainActivity keep values between tests, so setUp resets
 * them before each one; a test that adds new static state must reset it there as well.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothBroadcastReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.ForegroundService;
import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

/** The home screen's jobs, each from the start of MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // The application is fetched per test because Robolectric gives each test a new one.
        app = RuntimeEnvironment.getApplication();
        // Static counters, the cached app-open ad and the registered receiver would otherwise
        // carry over from an earlier test and change which dialog or path appears.
        BluetoothUtils.pendingCount = 0;
        AdsHelper.appOpenAd = null;
        MainActivity.feedbackOpened = 0;
        MainActivity.bluetoothReceiver = null;
        // Tests start online; a test that needs offline calls online(false) itself.
        online(true);
    }

    private void online(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Fresh capabilities have no transport; a WIFI transport is what makes the active network
        // count as up, so without it the network reads as offline.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Remote-config values, as the splash stores them. */
    private void config(String... pairs) {
        // Takes key and value pairs in turn, for example ("ads_Status", "on") writes one string;
        // an odd count throws ArrayIndexOutOfBoundsException on the last key.
        SharedPreferences.Editor editor = app.getSharedPreferences((String) null, 0).edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        // commit writes at once, so an activity started on the next line already sees the values.
        editor.commit();
    }

    private SharedPreferences status() {
        // Holds IS_RATE and the exit counter that the rate prompt and the back press read.
        return app.getSharedPreferences("StatusSaver", 0);
    }

    private static MainActivity start() {
        // setup runs create, start, resume and makes the window visible; idling then runs anything
        // those steps posted.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private Intent nextStarted() {
        // Each call takes one started intent off the queue, so a second call sees only later
        // starts and null when there are none.
        return shadowOf(app).getNextStartedActivity();
    }

    private int protectionReceivers() {
        int n = 0;
        // Counts only BluetoothBroadcastReceiver instances registered for ACL_CONNECTED, so 1
        // means the protection receiver is registered once and 0 that it is gone.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED))) {
            n += r instanceof BluetoothBroadcastReceiver ? 1 : 0;
        }
        return n;
    }

    private Dialog rateDialogWith(int star) {
        start().showRateDialog();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Clicking one star view is enough to choose a rating of that many stars.
        click(rate, star);
        return rate;
    }

    private BottomSheetDialog feedbackSheet() {
        // Two stars hide the rate button and leave the feedback button, which closes the rate
        // dialog and opens the feedback bottom sheet.
        click(rateDialogWith(R.id.non_rate_2), R.id.submit_feedback);
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    // Icon-only controls show a word on a shape each: the home's menu and a screen's back differ.
    @Test
    public void menuAndBackShowTheirOwnPlaceholders() {
        ImageView menu = start().findViewById(R.id.menu_main);
        ImageView back = Robolectric.setupActivity(Setting_Activity.class).findViewById(R.id.iv_back);
        // Compares the two bitmaps pixel by pixel, so two icons drawn the same way would fail this
        // test.
        assertFalse(((BitmapDrawable) menu.getDrawable()).getBitmap().sameAs(((BitmapDrawable) back.getDrawable()).getBitmap()));
    }

    @Test
    public void eachTileOpensItsScreenWhenTheInterstitialFailsToLoad() {
        config("ads_Status", "on", "Ads_Inter_Other", "test-inter-other");
        MainActivity home = start();
        int[] tiles = {R.id.img_scan_app, R.id.find_bluetooth_devices, R.id.img_paired_devices, R.id.img_near_by_devices,
                R.id.img_bluetooth_equalizer, R.id.img_battery_indicator, R.id.img_bluetooth_info};
        Class<?>[] screens = {BluetoothPermissionApp_Activity.class, MyScanningDeviceActivity.class, PairedDevice_Activity.class,
                NearByDevice_Activity.class, BluetoothEqualizer_Activity.class, BatteryIndicatorHome_Activity.class,
                BluetoothInformation_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // With ads on and a unit set, a click first shows a loading dialog and starts nothing.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertNull(nextStarted());
            // Idling lets the ad load fail, which closes the dialog and starts the screen.
            idle();
            assertFalse(loading.isShowing());
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bit set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        }
        home.findViewById(R.id.rl_wifi_tethering).performClick();
        // This tile skips the ad path and opens the system WiFi settings at once.
        assertEquals("android.settings.WIFI_SETTINGS", nextStarted().getAction());
    }

    @Test
    public void theWaitingDialogGoesWhenHomeIsLeftBeforeTheCachedAdShows() {
        // A cached app-open ad whose overrides do nothing, so it never finishes or moves on by
        // itself and the waiting dialog would stay up.
        AdsHelper.appOpenAd = new a5.a() {
            @Override
            public void c(e.c_2 callback) {
            }

            @Override
            public void e(Activity activity) {
            }
        };
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.get().findViewById(R.id.img_scan_app).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        home.pause().stop();
        // Leaving home and letting one second pass must close the dialog, since no ad callback
        // will do it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
    }

    @Test
    public void protectionSwitchStartsTheServiceAndReceiverAndIsStoredThenStopsThem() {
        MainActivity home = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        home.serviceSwitch.performClick();
        // The first click starts ForegroundService with the notification text as its "inputExtra"
        // extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("Bluetooth Firewall protection is ON", service.getStringExtra("inputExtra"));
        // The same click registers exactly one protection receiver and stores true under
        // "service_on_off".
        assertEquals(1, protectionReceivers());
        assertTrue(prefs.getBoolean("service_on_off", false));
        assertTrue(home.serviceSwitch.isChecked());

        home.serviceSwitch.performClick();
        // The second click undoes all three steps: the service stops, the receiver is removed and
        // false is stored.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, protectionReceivers());
        assertFalse(prefs.getBoolean("service_on_off", true));
        assertFalse(home.serviceSwitch.isChecked());
    }

    @Test
    public void logsSwitchFlipsTheStoredSetting() {
        MainActivity home = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The log switch starts checked, matching a default of true for "logs_on_off".
        assertTrue(home.logSwitch.isChecked());
        home.logSwitch.performClick();
        assertFalse(prefs.getBoolean("logs_on_off", true));
        assertFalse(home.logSwitch.isChecked());
        home.logSwitch.performClick();
        assertTrue(prefs.getBoolean("logs_on_off", false));
        assertTrue(home.logSwitch.isChecked());
    }

    @Test
    public void rateDialogNeedsAStarAndFiveStarsGoToTheReviewFlow() {
        start().showRateDialog();
        Dialog rate = ShadowDialog.getLatestDialog();
        click(rate, R.id.submit_rate);
        // Submitting with no star shows a toast and leaves the dialog open.
        assertEquals("Please Fill Star.", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());

        click(rate, R.id.non_rate_5);
        ImageView fifth = rate.findViewById(R.id.non_rate_5);
        // The fifth star is drawn filled, and five stars show the rate button, not the feedback
        // one.
        assertEquals(R.drawable.star, shadowOf(fifth.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.submit_rate).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.submit_feedback).getVisibility());
        // five, four, then five again is five stars
        click(rate, R.id.non_rate_4);
        click(rate, R.id.non_rate_5);
        assertEquals(R.drawable.star, shadowOf(fifth.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.submit_rate).getVisibility());
        click(rate, R.id.submit_rate);
        assertFalse(rate.isShowing());
        // A rating sets IS_RATE and resets the exit counter to 0.
        assertTrue(status().getBoolean("IS_RATE", false));
        assertEquals(0, status().getInt("exit", -1));
        // The in-app review cannot run here, so the flow logs a message starting with "Review
        // failed" under the ReviewFlow tag.
        assertTrue(ShadowLog.getLogsForTag("ReviewFlow").get(0).msg.startsWith("Review failed"));
    }

    @Test
    public void lowRatingOpensTheFeedbackSheetWhichRefusesAnEmptyText() {
        Dialog rate = rateDialogWith(R.id.non_rate_2);
        assertEquals(R.drawable.star, shadowOf(((ImageView) rate.findViewById(R.id.non_rate_2)).getDrawable()).getCreatedFromResId());
        // Stars up to the chosen one are filled and those after it stay empty.
        assertEquals(R.drawable.non_rate_star, shadowOf(((ImageView) rate.findViewById(R.id.non_rate_3)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, rate.findViewById(R.id.submit_rate).getVisibility());
        click(rate, R.id.submit_feedback);
        assertFalse(rate.isShowing());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        View submit = sheet.findViewById(R.id.submit_feedback);
        EditText text = sheet.findViewById(R.id.et_feedback);
        assertFalse(submit.isEnabled());
        text.setText("   ");
        // Whitespace alone counts as empty, so the submit button stays disabled until real text is
        // entered.
        assertFalse(submit.isEnabled());
        text.setText("Works well");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void backPressPromptsRatingWhenDueThenTheExitSheetElseFinishes() {
        // Rating on, exit ads on and a native unit set: the first back press should ask for a
        // rating.
        config("ads_Status", "on", "Is_Rating", "true", "Is_Exitads", "true", "Ads_Native_Exit", "test-native-exit");
        MainActivity home = start();
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.non_rate_5));

        // The next press, with the rate dialog already shown, gives the exit bottom sheet instead.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BottomSheetDialog && exit.isShowing());
        // The sheet alone does not end the activity; only its tv_ok button finishes it.
        assertFalse(home.isFinishing());
        click(exit, R.id.tv_ok);
        assertTrue(home.isFinishing());

        // Prompted once already, fewer than 3 exits: the exit sheet, without its ad as ads are off.
        config("ads_Status", "off");
        status().edit().putInt("exit", 1).commit();
        home = start();
        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BottomSheetDialog);
        // With ads off the sheet's ad container is hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.addcontain).getVisibility());
        exit.dismiss();
        // The third exit asks again.
        home.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.non_rate_1));
        // Once rated, never again: the press after the prompt and any later one give the sheet.
        status().edit().putBoolean("IS_RATE", true).putInt("exit", 5).commit();
        home.onBackPressed();
        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BottomSheetDialog);

        // Offline, or with no remote settings: no prompt and no sheet, the app ends.
        status().edit().putBoolean("IS_RATE", false).commit();
        online(false);
        MainActivity offline = start();
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        online(true);
        app.getSharedPreferences((String) null, 0).edit().clear().commit();
        MainActivity bare = start();
        bare.onBackPressed();
        assertTrue(bare.isFinishing());
        // Neither activity showed any dialog: the latest one is still the exit sheet from before.
        assertSame(exit, ShadowDialog.getLatestDialog());
    }

    // Rules the jobs rest on.

    @Test
    public void feedbackFromTheHomeRateDialogIsRecordedButClosingTheSheetIsNot() {
        // Closing the sheet leaves feedbackOpened at 0 and does not set IS_RATE.
        BottomSheetDialog closed = feedbackSheet();
        click(closed, R.id.iv_close);
        assertFalse(closed.isShowing());
        assertEquals(0, MainActivity.feedbackOpened);
        assertFalse(status().getBoolean("IS_RATE", false));

        BottomSheetDialog sheet = feedbackSheet();
        // The counter reads 1 while a second sheet is open, before anything is submitted.
        assertEquals(1, MainActivity.feedbackOpened);
        ((EditText) sheet.findViewById(R.id.et_feedback)).setText("Works well");
        click(sheet, R.id.submit_feedback);
        assertFalse(sheet.isShowing());
        // Sending non-empty feedback closes the sheet and marks the user as rated.
        assertTrue(status().getBoolean("IS_RATE", false));
    }

    @Test
    public void tileOpensItsScreenAtOnceBelowTheClickCountOrOffline() {
        config("ads_Status", "on", "Ads_Inter_Other", "test-inter-other");
        // A stored click count of 2 keeps the tile below the interstitial threshold, so no loading
        // dialog is shown.
        app.getSharedPreferences((String) null, 0).edit().putInt("count", 2).commit();
        MainActivity home = start();
        home.findViewById(R.id.img_paired_devices).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PairedDevice_Activity.class.getName(), nextStarted().getComponent().getClassName());

        online(false);
        // Offline also skips the dialog, even with ads on, and the screen opens at once.
        home.findViewById(R.id.img_near_by_devices).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NearByDevice_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
