/*
 * Runs the battery indicator's screens (home, level check, settings, paired list and notify level)
 * under Robolectric against one shadowed bonded headset. setUp grants the Bluetooth permissions,
 * enables the adapter, stores a launch count of 100 and makes AsyncTask work run inline. It also
 * builds the headset with a name, a class and a battery level of 80. Tests then toggle its
 * connection, install profile proxies that log connect and disconnect calls into calls, send
 * headset broadcasts, and read labels, preferences, started intents and alarms.
 * BluetoothManagerListShadow applies to every test; HiddenIsConnectedShadow applies only to the
 * one that asks for it.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothToBluetoothService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import analytics.Analytics;
import app.ads.AdsHelper;
import app.util2.BluetoothUtils;
import prefs.PrefsHelper;

/** The battery indicator's screens, each from its start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothManagerListShadow.class)
public class BatteryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken when JUnit builds the test instance, which happens anew for each test, before setUp
     * runs.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Ordered log of proxy calls, each the method name and profile number such as disconnect 1;
     * tests clear it between steps.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Assigned in setUp; tests change its connected flag and battery level through its shadow.
     */
    private BluetoothDevice headset;

    /** The hidden profile calls HeadsetProfileConnector makes by reflection. */
    public interface Profile extends BluetoothProfile {
        /**
         * Both methods return boolean, so the proxy handler must answer them with a Boolean;
         * calls.add returns true.
         */
        boolean connect(BluetoothDevice device);

        boolean disconnect(BluetoothDevice device);
    }

    /** A proxy recording its connect/disconnect calls; unequal to all, it outlives closeProfileProxy as on a device. */
    private void proxy(int profile) {
        // Methods whose names end in connect, connect and disconnect alike, are logged and
        // answered true; int methods return 0, boolean ones such as equals return false, and the
        // rest return null.
        shadowOf(adapter).setProfileProxy(profile, (BluetoothProfile) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Profile.class}, (p, m, a) -> m.getName().endsWith("connect") ? calls.add(m.getName() + " " + profile)
                        : m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == boolean.class ? (Object) false : null));
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(adapter).setEnabled(true);
        // below the launch count the cards take their direct path (no ad)
        app.getSharedPreferences((String) null, 0).edit().putInt("count", 100).commit();
        // pendingCount is static, so it's zeroed here to keep one test's leftovers out of the
        // next.
        BluetoothUtils.pendingCount = 0;
        // AsyncTask bodies then run on the calling thread at execute; only their posted results
        // still need a looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        // BluetoothClass has no public constructor, so it's built by reflection from the int
        // value.
        shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, 0x0404)));
        shadowOf(headset).setBatteryLevel(80);
        // The headset is the only bonded device unless a test replaces the set.
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles so posted adapter data lands, then measures and lays the list out at 1000 by 1000 px
     * with exact specs; a RecyclerView has no child views until it is laid out, so getChildAt(0)
     * would be null otherwise.
     */
    private static View firstRow(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    private boolean pref(String key) {
        // The service and hsp switches live in the default shared preferences; absent keys read
        // false.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    @Test
    public void homeShowsTheConnectedHeadsetOrNoDevice() {
        BatteryIndicatorHome_Activity home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        // Bonded but not connected, the headset gives the no-device status; after
        // setConnected(true) a fresh home shows its name.
        assertEquals(app.getString(R.string.no_device_connected), text(home.deviceStatusText));
        shadowOf(headset).setConnected(true);
        home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        assertEquals("Headset", text(home.deviceNameText));
        assertEquals("Bluetooth device connected", text(home.deviceStatusText));
    }

    @Test
    public void homeCardsOpenCheckLevelSettingsAndPairedDevices() {
        shadowOf(headset).setConnected(true);
        BatteryIndicatorHome_Activity home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        home.statusCard.performClick();
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckBatteryLevelActivity.class.getName(), check.getComponent().getClassName());
        // The check screen receives the connected device itself under the device extra.
        assertEquals(headset, check.getParcelableExtra("device"));
        home.settingsCard.performClick();
        assertEquals(BatterySetting_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.pairedDevicesCard.performClick();
        // The paired list is started for a result, which home later uses to choose the device it
        // shows.
        IntentForResult paired = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BattetyPairedDevice_Activity.class.getName(), paired.intent.getComponent().getClassName());
    }

    // Fault: leaving the screen in the second before a loaded ad shows left its full-screen wait up for good.
    @Test
    public void loadedAdWaitLeftBeforeTheAdShowsDoesNotBlockTheScreen() {
        // A count of 1, unlike setUp's 100, sends the settings card through the ad path.
        app.getSharedPreferences((String) null, 0).edit().putInt("count", 1).commit();
        // appOpenAd is static, so the stub with empty overrides is reset to null after use.
        AdsHelper.appOpenAd = new a5.a() {
            @Override
            public void c(e.c_2 callback) {
            }

            @Override
            public void e(Activity activity) {
            }
        };
        ActivityController<BatteryIndicatorHome_Activity> home = Robolectric.buildActivity(BatteryIndicatorHome_Activity.class).setup();
        home.get().settingsCard.performClick();
        // Pausing and stopping, then advancing one second, lets the delayed ad step fall while the
        // screen is in the background before resume brings it back.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.start().resume();
        AdsHelper.appOpenAd = null;
        // Once the screen is back, the last dialog shown must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeSwitchStartsAndStopsTheServiceAndItsAlarmStored() {
        BatteryIndicatorHome_Activity home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Switching on starts the service, schedules an alarm whose PendingIntent carries action
        // update, and stores service true, which a fresh home reads back as checked.
        home.serviceSwitch.performClick();
        assertEquals(BluetoothToBluetoothService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("update", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());
        assertTrue(pref("service"));
        assertTrue(Robolectric.setupActivity(BatteryIndicatorHome_Activity.class).serviceSwitch.isChecked());

        // Switching off reverses all three: service stopped, no alarms left and the preference
        // false.
        home.serviceSwitch.performClick();
        assertEquals(BluetoothToBluetoothService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(pref("service"));
    }

    // Fault: a bonded device whose connection could not be read closed the battery screens as they opened.
    @Test
    @Config(shadows = HiddenIsConnectedShadow.class)
    public void screensOpenWhenADeviceConnectionCannotBeRead() {
        BatteryIndicatorHome_Activity home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        assertEquals(app.getString(R.string.no_device_connected), text(home.deviceStatusText));
        // With the headset added as GATT-connected to the manager, the settings screen still opens
        // and shows the connect label.
        shadowOf(app.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, headset);
        BatterySetting_Activity settings = Robolectric.setupActivity(BatterySetting_Activity.class);
        assertEquals(app.getString(R.string.lbl_connect), text(settings.hspButtonText));
    }

    @Test
    public void checkShowsTheLevelInPercentAndRefreshes() {
        shadowOf(headset).setConnected(true);
        CheckBatteryLevelActivity check = Robolectric.buildActivity(CheckBatteryLevelActivity.class,
                new Intent(app, CheckBatteryLevelActivity.class).putExtra("device", headset)).setup().get();
        assertEquals("Headset", text(check.deviceNameText));
        assertEquals("80%", text(check.levelText));
        // Refresh first shows 0%, then rereads after a delay; 500 ms of looper time is enough for
        // the new 60 to appear.
        shadowOf(headset).setBatteryLevel(60);
        check.refreshButton.performClick();
        assertEquals("0%", text(check.levelText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("60%", text(check.levelText));
        // a disconnect that names no device resets the level (it threw on the missing device)
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, 0));
        idle();
        assertEquals("0%", text(check.levelText));
        assertEquals("No device connected", text(check.statusText));
    }

    @Test
    public void checkWithNoDeviceGivesItsMessage() {
        // Built with no extra and nothing connected, the screen toasts and shows the no-device
        // status.
        CheckBatteryLevelActivity check = Robolectric.setupActivity(CheckBatteryLevelActivity.class);
        assertEquals("No device connected!", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.no_device_connected), text(check.statusText));
    }

    @Test
    public void settingsConnectAndDisconnectHspAndA2dpThroughTheProfileConnector() {
        // Both proxies are installed before the screen opens; the headset is connected only while
        // settings sets up, so the next button presses take the connect path.
        proxy(BluetoothProfile.HEADSET);
        proxy(BluetoothProfile.A2DP);
        shadowOf(headset).setConnected(true);
        BatterySetting_Activity settings = Robolectric.setupActivity(BatterySetting_Activity.class);
        shadowOf(headset).setConnected(false);

        // Pressing HSP logs a disconnect of profile 1 before its connect, and sets the hsp
        // preference.
        settings.hspButton.performClick();
        idle();
        assertEquals(Arrays.asList("disconnect 1", "connect 1"), calls);
        assertTrue(pref("hsp"));
        calls.clear();
        settings.a2dpButton.performClick();
        idle();
        // the A2DP button connected the headset profile (1)
        assertEquals(Arrays.asList("disconnect 1", "connect 2"), calls);
        // The A2DP connect clears the hsp preference.
        assertFalse(pref("hsp"));
        calls.clear();
        // With the headset connected, the A2DP button disconnects both profiles, A2DP (2) first,
        // and its label returns to connect.
        shadowOf(headset).setConnected(true);
        settings.a2dpButton.performClick();
        idle();
        assertEquals(Arrays.asList("disconnect 2", "disconnect 1"), calls);
        assertEquals(app.getString(R.string.lbl_connect), text(settings.a2dpButtonText));
    }

    // Robolectric has no Bluetooth SCO stream (6), so the media bar stands for both bars.
    @Test
    public void settingsVolumeBarsSetAndFollowTheStreamVolume() {
        BatterySetting_Activity settings = Robolectric.setupActivity(BatterySetting_Activity.class);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Setting the bar's progress writes the music stream volume straight through.
        settings.mediaVolumeSeek.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A volume change elsewhere plus a change notice on the settings URI reaches the screen's
        // observer; after idling, the bar follows to 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        assertEquals(3, settings.mediaVolumeSeek.getProgress());
    }

    @Test
    public void pairedListShowsLevelsAndTheChosenDeviceReturnsHome() {
        BatteryIndicatorHome_Activity home = Robolectric.setupActivity(BatteryIndicatorHome_Activity.class);
        home.pairedDevicesCard.performClick();
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Built from the intent home sent, so the result can be routed back to home.
        BattetyPairedDevice_Activity paired = Robolectric.buildActivity(BattetyPairedDevice_Activity.class, request.intent).setup().get();
        View row = firstRow(paired.devicesRecycler);
        assertEquals("Headset", text(row.findViewById(R.id.row_battery_paired_txt_device_name)));
        // Rows show the level with a space before the percent sign, unlike the check screen's 80%.
        assertEquals("80 %", text(row.findViewById(R.id.row_battery_txt_battery_level)));

        row.performClick();
        // A row tap ends the list with RESULT_OK; handing that result to home makes it show the
        // chosen device's name.
        assertEquals(Activity.RESULT_OK, shadowOf(paired).getResultCode());
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(paired).getResultIntent());
        assertEquals("Headset", text(home.deviceNameText));
    }

    // Faults: one bonded device without a name left the whole list empty; a headset event before the list was
    // read threw on the missing adapter.
    @Test
    public void pairedListSkipsANamelessDeviceAndTakesEventsBeforeItIsRead() {
        // The second bonded device is given no name.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(headset, adapter.getRemoteDevice("66:77:88:99:AA:BB"))));
        BattetyPairedDevice_Activity paired = Robolectric.setupActivity(BattetyPairedDevice_Activity.class);
        View row = firstRow(paired.devicesRecycler);
        // Only the named headset is listed.
        assertEquals(1, paired.devicesRecycler.getAdapter().getItemCount());
        assertEquals("Headset", text(row.findViewById(R.id.row_battery_paired_txt_device_name)));

        // A do-nothing executor keeps the list's loader from running, so the broadcast below
        // arrives before the list is read.
        ShadowPausedAsyncTask.overrideExecutor(loader -> { });
        // The stored hsp flag must be cleared by the disconnect broadcast even then.
        PrefsHelper.putBoolean(app, "hsp", true);
        Robolectric.setupActivity(BattetyPairedDevice_Activity.class);
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, 0));
        idle();
        assertFalse(pref("hsp"));
    }

    @Test
    public void notifyLevelIsChosenAndKept() {
        // as the notify button of a paired device's row opens it
        Intent intent = new Intent(app, BatteryNotifying_Activity.class).putExtra("NAME", "Headset").putExtra("ICON", R.drawable.headphone_vec);
        // Carries the NAME and ICON extras the screen is opened with.
        ActivityController<BatteryNotifying_Activity> first = Robolectric.buildActivity(BatteryNotifying_Activity.class, intent).setup();
        first.get().level30Button.performClick();
        // The chosen level is held by the Analytics singleton as the string 30.
        assertEquals("30", Analytics.getInstance().getNotifyLevel());
        // The first screen is fully destroyed before a second is built from the same intent, so
        // the checked 30 must come from stored state.
        first.pause().stop().destroy();
        BatteryNotifying_Activity again = Robolectric.buildActivity(BatteryNotifying_Activity.class, intent).setup().get();
        assertTrue(again.level30Button.isChecked());
        assertFalse(again.levelNoneButton.isChecked());
    }

    // Fault: the home screen's offline and ad paths open the check screen without its "device" extra.
    @Test
    public void checkWithoutTheDeviceExtraShowsTheConnectedDevice() {
        shadowOf(headset).setConnected(true);
        // With no extras, the check screen falls back to the connected bonded headset and shows
        // its 80%.
        CheckBatteryLevelActivity check = Robolectric.setupActivity(CheckBatteryLevelActivity.class);
        assertEquals("80%", text(check.levelText));
    }
}
