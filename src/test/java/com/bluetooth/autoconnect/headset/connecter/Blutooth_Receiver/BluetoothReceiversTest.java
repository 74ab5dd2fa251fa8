/*
 * Exercises the app's Bluetooth broadcast handling through real broadcasts. It covers the alarm
 * receiver's "update" that fills the battery notification and widget, and protection notices and
 * logs for connect, disconnect, pairing, rename and adapter-state events. It also covers the Allow
 * and Deny buttons run by NotificationButtonListener, and the equalizer prompt. send() idles the
 * main looper, so receivers have finished before anything is asserted. Protection tests call
 * protectionSwitchOn() first, which fixes the adapter name the later rename notices compare
 * against.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.BluetoothManagerListShadow;
import com.bluetooth.autoconnect.headset.connecter.HiddenIsConnectedShadow;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.NotificationButtonListener;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.bluetooth.autoconnect.headset.connecter.allmywidgets.BluetoothUpdatingWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import analytics.Analytics;
import app.model.LabeledStrings;
import app.preset.BluetoothDatabase;
import app.util2.BluetoothUtils;
import prefs.PrefsHelper;
import tracker.ActivityTracker;

/** The battery alarm's update, the protection switch's event receiver with its notification actions, the equalizer prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothManagerListShadow.class, BluetoothReceiversTest.ProviderUpdates.class})
public class BluetoothReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // Set in setUp for each test and used to read posted notifications by id.
    private ShadowNotificationManager notifications;

    /** Robolectric leaves out updateAppWidget(provider, views); a device applies it to the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to its widget ids and calls the per-id overload, so getViewFor
            // shows what a provider-wide update set.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling after sendBroadcast lets the receivers and anything they post to the main looper
        // run before the caller reads results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent acl(String action, String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The device travels as EXTRA_DEVICE, as in the ACL broadcasts; its shadow name is the
        // name the notices show.
        return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    private Intent adapterTurningOn() {
        // Only STATE_TURNING_ON is sent, and the tests read the adapter-state notice it produces
        // under id 1002.
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON);
    }

    private String text(int notification, int id) {
        // Applies the notification's content RemoteViews into a throwaway FrameLayout to read one
        // TextView; an absent notification makes this throw a NullPointerException.
        return ((TextView) notifications.getNotification(notification).contentView.apply(app, new FrameLayout(app)).findViewById(id)).getText().toString();
    }

    private String desc(int notification) {
        return text(notification, R.id.notify_gen_txt_desc);
    }

    private String extra(int notification, String key) {
        return notifications.getNotification(notification).extras.getString(key);
    }

    private void renameAdapter(String name) {
        adapter.setName(name);
        // Receivers learn of the rename only from the ACTION_LOCAL_NAME_CHANGED broadcast, so the
        // new name is set before the broadcast is sent.
        send(new Intent(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));
    }

    /** With the phone named "Phone": the name the switch keeps for Deny. */
    private void protectionSwitchOn() {
        adapter.setName("Phone");
        // Clicking serviceSwitch on a freshly set-up MainActivity turns protection on, and idling
        // runs any work the click posted.
        Robolectric.buildActivity(MainActivity.class).setup().get().serviceSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> logs() {
        List<String> events = new ArrayList<>();
        // Collects each entry's label in the order getLogs returns them.
        for (Object entry : BluetoothDatabase.getLogs()) {
            events.add(((LabeledStrings) entry).label);
        }
        return events;
    }

    @Test
    public void alarmUpdateShowsTheConnectedDevicesLevelOrNoDevice() {
        shadowOf(adapter).setEnabled(true);
        PrefsHelper.putBoolean(app, "service", true);
        // A new ActivityTracker is assigned to the static field so that the update has a tracker
        // built on this test's application.
        BatteryIndicatorHome_Activity.bluetoothServiceHelper = new ActivityTracker(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is created for BluetoothUpdatingWidget with the layout whose tvWidget shows
        // the level.
        int widget = widgets.createWidget(BluetoothUpdatingWidget.class, R.layout.widget_broadcast);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setConnected(true);
        shadowOf(headset).setBatteryLevel(80);
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        Intent update = new Intent(app, BluetoothAlarmReceiver.class).setAction("update");

        // First pass: a level of 80 gives notification 1 the title "Headset" and the text "80%",
        // and the widget shows "80". No level notice appears because no notify level is set yet.
        send(update);
        assertEquals("Headset", extra(1, Notification.EXTRA_TITLE));
        assertEquals("80%", extra(1, Notification.EXTRA_TEXT));
        TextView level = widgets.getViewFor(widget).findViewById(R.id.tvWidget);
        assertEquals("80", level.getText().toString());
        assertNull(notifications.getNotification(ActivityTracker.LEVEL_NOTIFICATION_ID));
        // the level chosen on the notify screen: at or below it, a notification of its own
        Analytics.getInstance().setNotifyLevel("50");
        // With the level set to "50", a battery of 80 stays above it and posts no level notice. At
        // 35, which is at or below 50, the level notice appears and notification 1 shows "35%".
        send(update);
        assertNull(notifications.getNotification(ActivityTracker.LEVEL_NOTIFICATION_ID));
        shadowOf(headset).setBatteryLevel(35);
        send(update);
        assertEquals("Headset", extra(ActivityTracker.LEVEL_NOTIFICATION_ID, Notification.EXTRA_TITLE));
        assertEquals("Battery at 35%, at or below your 50% level", extra(ActivityTracker.LEVEL_NOTIFICATION_ID, Notification.EXTRA_TEXT));
        assertEquals("35%", extra(1, Notification.EXTRA_TEXT));
        shadowOf(headset).setConnected(false);
        // After the headset disconnects, notification 1 falls back to the app name and "No device
        // Connected", and the widget shows "?".
        send(update);
        assertEquals(app.getString(R.string.app_name), extra(1, Notification.EXTRA_TITLE));
        assertEquals("No device Connected", extra(1, Notification.EXTRA_TEXT));
        assertEquals("?", level.getText().toString());
    }

    // Fault: a bonded device whose connection could not be read ended the whole update with an exception.
    @Test
    @Config(shadows = HiddenIsConnectedShadow.class)
    public void alarmUpdateSkipsABondedDeviceWhoseConnectionCannotBeRead() {
        shadowOf(adapter).setEnabled(true);
        PrefsHelper.putBoolean(app, "service", true);
        BatteryIndicatorHome_Activity.bluetoothServiceHelper = new ActivityTracker(app);
        // Only one bonded device exists and HiddenIsConnectedShadow is active; the update must
        // still finish and post "No device Connected".
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55")));
        send(new Intent(app, BluetoothAlarmReceiver.class).setAction("update"));
        assertEquals("No device Connected", extra(1, Notification.EXTRA_TEXT));
    }

    @Test
    public void protectionEventsPostTheirNotificationsAndAreLogged() {
        protectionSwitchOn();
        // Inserting the MAC into trusted_data makes the headset trusted: its connection posts
        // "Connected to: Headset" on 1003 and nothing on 1009.
        ContentValues trusted = new ContentValues();
        trusted.put("device_name", "Headset");
        trusted.put("device_mac", "00:11:22:33:44:55");
        BluetoothDatabase.database.insert("trusted_data", null, trusted);
        send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "00:11:22:33:44:55", "Headset"));
        assertEquals("Connected to: Headset", desc(1003));
        assertNull(notifications.getNotification(1009));

        // The speaker is not in trusted_data, so the same untrusted text goes to both 1009 and
        // 1003.
        send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "66:77:88:99:AA:BB", "Speaker"));
        String untrusted = "Speaker is Untrusted device. Please add this device as Trusted from app.";
        assertEquals(untrusted, desc(1009));
        assertEquals(untrusted, desc(1003));
        send(acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, "66:77:88:99:AA:BB", "Speaker"));
        // Disconnecting the speaker leaves BluetoothUtils.equalizerEnabled false.
        assertFalse(BluetoothUtils.equalizerEnabled);

        // The pairing request carries no device, and its notice text is fixed.
        send(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST));
        assertEquals("Pairing request come", desc(1007));

        renameAdapter("Phone 2");
        // The rename notice compares the new name with "Phone", the name kept when protection was
        // switched on.
        assertEquals("Device Name changed from Phone To Phone 2", text(1008, R.id.notify_txt_desc));
        send(adapterTurningOn());
        assertEquals(app.getString(R.string.lbl_bluetooth_notify_desc), text(1002, R.id.notify_txt_desc));

        // a rename is logged as one (it was logged as "Bluetooth Turning OFF!")
        assertEquals(List.of("Connected to: Headset", untrusted, "Pairing request come",
                "Device Name changed from Phone To Phone 2", "Device Name Changed!", "Bluetooth Turning ON!"), logs());
    }

    // Fault: below Android 12 the connect permission does not exist, so its check always failed and a headset
    // connect posted neither the equalizer prompt nor the connection notice, nor a rename its notice.
    @Test
    public void eventNoticesBelowAndroid12NeedNoConnectPermission() {
        protectionSwitchOn();
        // The equalizer switch is turned on as well, so the speaker's connection also has to post
        // the equalizer prompt on id 1.
        Robolectric.setupActivity(BluetoothEqualizer_Activity.class).serviceSwitch.performClick();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        int sdk = Build.VERSION.SDK_INT;
        // With the connect permission denied and SDK_INT forced to 30 by reflection, notices can
        // appear only if the permission check is skipped below Android 12.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "66:77:88:99:AA:BB", "Speaker"));
            renameAdapter("Phone 2");
        } finally {
            // SDK_INT is a static field, so it is restored in finally even if a send throws;
            // otherwise later tests would see the changed value.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("Tap to open Equalizer...!", extra(1, Notification.EXTRA_TEXT));
        assertEquals("Speaker is Untrusted device. Please add this device as Trusted from app.", desc(1003));
        assertEquals("Device Name changed from Phone To Phone 2", text(1008, R.id.notify_txt_desc));
    }

    // Fault: a device name change that carries no device, or a device with no name, threw.
    @Test
    public void deviceNameChangeWithoutADeviceNameIsTaken() {
        // The test has no assertions and passes if onReceive returns: the first intent's device
        // has no name set, and the second carries no device at all.
        new BluetoothBroadcastReceiver().onReceive(app, new Intent(BluetoothDevice.ACTION_NAME_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("66:77:88:99:AA:BB")));
        new BluetoothBroadcastReceiver().onReceive(app, new Intent(BluetoothDevice.ACTION_NAME_CHANGED));
    }

    @Test
    public void withTheirSettingsOffEventsPostAndLogNothing() {
        protectionSwitchOn();
        // The three keys turn off trusted notices, connection notices and logging; commit writes
        // synchronously, so the next broadcast already sees them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify_device_trusted", false)
                .putBoolean("notify_device_connection", false).putBoolean("logs_on_off", false).commit();
        send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "66:77:88:99:AA:BB", "Speaker"));
        // A size of 0 means no notification of any id was posted. That includes the equalizer
        // prompt, whose switch this test never turns on.
        assertEquals(0, notifications.size());
        assertTrue(logs().isEmpty());
    }

    /** Taps a button of a notification and runs the activity it starts. */
    private void tap(int notification, int button) {
        // The click fires the button's pending intent, which is recorded as a started activity.
        // That intent must target NotificationButtonListener and is then used to build the
        // activity, so its action actually runs.
        notifications.getNotification(notification).contentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationButtonListener.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NotificationButtonListener.class, started).setup();
    }

    @Test
    public void allowAndDenyRunThroughNotificationButtonListener() {
        protectionSwitchOn();
        send(adapterTurningOn());
        // Allow on the adapter-state notice enables the adapter and cancels 1002. Deny on the next
        // notice leaves the adapter disabled, cancels 1002 and logs "Bluetooth Turning OFF!".
        tap(1002, R.id.notify_rel_allow);
        assertTrue(adapter.isEnabled());
        assertNull(notifications.getNotification(1002));
        send(adapterTurningOn());
        tap(1002, R.id.notify_rel_deny);
        assertFalse(adapter.isEnabled());
        assertNull(notifications.getNotification(1002));
        assertTrue(logs().contains("Bluetooth Turning OFF!"));

        // Allow keeps the new name, and Deny of the next change restores it
        renameAdapter("Phone 2");
        // Allow makes "Phone 2" the kept name, so the next notice reads "from Phone 2 To Phone 3"
        // and Deny restores "Phone 2" rather than "Phone".
        tap(1008, R.id.notify_rel_allow);
        assertEquals("Phone 2", adapter.getName());
        renameAdapter("Phone 3");
        assertEquals("Device Name changed from Phone 2 To Phone 3", text(1008, R.id.notify_txt_desc));
        tap(1008, R.id.notify_rel_deny);
        assertEquals("Phone 2", adapter.getName());
        assertNull(notifications.getNotification(1008));
    }

    @Test
    public void equalizerPromptIsPostedWhileItsSwitchIsOnAndClearedOnDisconnect() {
        // Opening the equalizer screen is not enough on its own: while its switch is off, a
        // connection posts nothing on id 1.
        BluetoothEqualizer_Activity equalizer = Robolectric.setupActivity(BluetoothEqualizer_Activity.class);
        send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "00:11:22:33:44:55", "Headset"));
        assertNull(notifications.getNotification(1));
        equalizer.serviceSwitch.performClick();
        send(acl(BluetoothDevice.ACTION_ACL_CONNECTED, "00:11:22:33:44:55", "Headset"));
        assertEquals("Headset", extra(1, Notification.EXTRA_TITLE));
        assertEquals("Tap to open Equalizer...!", extra(1, Notification.EXTRA_TEXT));
        // Disconnecting the same headset cancels the prompt on id 1.
        send(acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, "00:11:22:33:44:55", "Headset"));
        assertNull(notifications.getNotification(1));
    }
}
