/*
 * Runs the Bluetooth services under Robolectric and checks what each hands back to Android. The
 * battery-level service reads a headset reply from a fed RFCOMM socket and must broadcast the
 * parsed level. HeadsetClient is driven through two connects in a row, and only the newest link
 * may report. The protection, equalizer and battery-status services are each started from their
 * real start intent and must post a foreground notification. setUp runs before every test and
 * grants BLUETOOTH_CONNECT and turns the shadow adapter on, so device and socket calls find both
 * in place.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.ParcelUuid;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.BatteryNotifying_Activity;
import com.bluetooth.autoconnect.headset.connecter.BluetoothManagerListShadow;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import app.callback.HeadsetCallback;
import app.model.HeadsetClient;
import app.model.RemoteDevice;

import prefs.PrefsHelper;

/** The battery-level query, the protection notification, and the battery-status service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothManagerListShadow.class)
public class BluetoothServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        // Granted first, so code that checks BLUETOOTH_CONNECT finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(true);
    }

    @Test
    public void levelServiceReadsTheHeadsetOverRfcommAndBroadcastsTheLevel() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Bonded, and advertising the hands-free UUID, so the service finds a device it can open
        // that service on.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(BluetoothBatteryLevelService.HANDSFREE_UUID)});
        // The shadow device hands out one shared socket, so the stream fed below is the one the
        // service reads when it opens the same UUID.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothBatteryLevelService.HANDSFREE_UUID);
        // battery key 1 at 7 of 9: 80%
        shadowOf(socket).getInputStreamFeeder().write("AT+IPHONEACCEV=1,1,7\r\n".getBytes(StandardCharsets.US_ASCII));
        // Receivers run on the main looper, which only this test thread drives, so a plain list is
        // enough here.
        List<Integer> levels = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents carrying "level" are counted; anything else on this action is
                // ignored.
                if (intent.hasExtra("level")) {
                    levels.add(intent.getIntExtra("level", 0));
                }
            }
        }, new IntentFilter("com.battery.Level"));

        // The device travels in the "device.extra" extra; create() then startCommand(flags 0,
        // startId 1) runs the service's start path.
        Robolectric.buildService(BluetoothBatteryLevelService.class, new Intent().putExtra("device.extra", device)).create().startCommand(0, 1);
        // HeadsetClient's threads post their broadcasts to the main looper. Robolectric also hands this receiver
        // the copies for BluetoothAlarmReceiver: a progress must not come as a level (the pre-O widget showed it).
        for (long end = System.currentTimeMillis() + 10000; levels.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Drains the broadcasts the client threads posted, polling every 20 ms for up to 10 s
            // until two levels have come in.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same 80 must arrive twice; any progress sent on this action would show up here as an
        // extra or different number.
        assertEquals(Arrays.asList(80, 80), levels);
    }

    // Fault: on a reconnect, the earlier link's reader, woken from its read, reported a failure and a
    // disconnect, and could close the new socket.
    @Test
    public void headsetReconnectHearsNothingFromTheEarlierLink() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // Callbacks run on the client's own threads while this thread polls size(), so the list
        // must tolerate concurrent writes.
        List<String> calls = new CopyOnWriteArrayList<>();
        HeadsetClient client = new HeadsetClient(new HeadsetCallback() {
            public void onBatteryLevel(RemoteDevice d, int level) {
            }

            public void onStateChanged(RemoteDevice d, int state) {
                // Any state change is logged as "failed", so one from the earlier link would break
                // the expected list.
                calls.add("failed " + state);
            }

            public void onComplete() {
                calls.add("disconnected");
            }

            public void onProgress(RemoteDevice d, int progress) {
                calls.add("progress " + progress);
            }
        });
        RemoteDevice headset = new RemoteDevice(device);
        client.startConnect(headset, BluetoothBatteryLevelService.HANDSFREE_UUID);
        // Waits up to 5 s until the first reader exists and sits in a timed wait, so the second
        // connect happens while that reader is blocked.
        for (long end = System.currentTimeMillis() + 5000; (client.readerThread == null || client.readerThread.getState() != Thread.State.TIMED_WAITING)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        // Kept so the test can wait for this first reader after the second connect.
        Thread earlier = client.readerThread;
        // a fresh socket for the new link (Robolectric hands out one socket for all)
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        client.startConnect(headset, BluetoothBatteryLevelService.HANDSFREE_UUID);
        // Gives the first reader up to 5 s to end, so any late callback from it is logged before
        // the count below.
        earlier.join(5000);
        for (long end = System.currentTimeMillis() + 5000; calls.size() < 4 && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        // Each connect must give exactly "disconnected" then "progress 20"; a "failed" entry or a
        // third "disconnected" from the earlier reader fails the match.
        assertEquals(Arrays.asList("disconnected", "progress 20", "disconnected", "progress 20"), calls);
        // Ends the second link so its threads do not outlive the test.
        client.disconnect(0);
    }

    @Test
    public void protectionServicePostsItsNotification() {
        // Robolectric records the service start instead of running it; the test then builds the
        // service from that recorded intent.
        Robolectric.buildActivity(MainActivity.class).setup().get().serviceSwitch.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Bluetooth Firewall protection is ON", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    // Fault: started with its start action, the equalizer service built its notification and never went foreground.
    @Test
    public void equalizerServiceGoesForegroundWithItsNotification() {
        // Started with the start action itself, with no activity involved.
        EqualizerForegroundService service = Robolectric.buildService(EqualizerForegroundService.class,
                new Intent("com.eypcnn.foregroundservice.action.startforeground")).create().startCommand(0, 1).get();
        assertEquals(app.getString(R.string.equalizer_enabled), shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    // Fault: started by the notify screen (process restored without the home screen's tracker), the battery
    // service must still go foreground, or Android stops the app.
    @Test
    public void batteryServiceStartedWithoutTheHomeTrackerGoesForeground() {
        // The "service" preference is on and the home screen's helper is cleared, as after a
        // process restore.
        PrefsHelper.putBoolean(app, "service", true);
        BatteryIndicatorHome_Activity.bluetoothServiceHelper = null;
        // The notify screen needs its NAME and ICON extras to set up; during setup it starts the
        // battery service.
        Robolectric.buildActivity(BatteryNotifying_Activity.class, new Intent(app, BatteryNotifying_Activity.class)
                .putExtra("NAME", "Headset").putExtra("ICON", R.drawable.headphone_vec)).setup();
        Intent start = shadowOf(app).getNextStartedService();
        BluetoothToBluetoothService service = Robolectric.buildService(BluetoothToBluetoothService.class, start).create().startCommand(0, 1).get();
        // Going foreground is shown by notification id 1 on the service built from the intent the
        // screen sent.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
    }
}
