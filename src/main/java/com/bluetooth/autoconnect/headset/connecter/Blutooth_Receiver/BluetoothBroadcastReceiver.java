/*
 * Turns system Bluetooth and package broadcasts into logcat lines, status-bar notifications and
 * rows in the app's event log. Each onReceive opens a fresh BluetoothDatabase and refreshes the
 * shared timestamp strings in BluetoothUtils. It then dispatches on the intent action through one
 * if-else chain, followed by a separate check that handles bond-state changes. Most notifications
 * are gated by a default SharedPreferences boolean that defaults to true, and most log rows are
 * gated by LogPreferences.isLogsEnabled. The rename notice and the paired notice insert their rows
 * without that log check. Connected-device details are written into static BluetoothUtils fields
 * (equalizerKey, equalizerIds, equalizerEnabled, lastText, selectedDeviceName), which other code
 * can read.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.NotificationButtonListener;
import com.bluetooth.autoconnect.headset.connecter.R;

import androidx.core.app.NotificationCompat;

import app.util2.BluetoothUtils;
import app.util2.LogPreferences;

import app.model.LabeledStrings;

import app.preset.BluetoothDatabase;

import java.util.ArrayList;

/**
 * The WrongConstant lint check is suppressed for the whole class, so the flag and constant
 * arguments below are not checked against their annotated value sets.
 */
@SuppressLint("WrongConstant")
public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    /**
     * Replaced on every onReceive call by a newly opened BluetoothDatabase, so it always holds the
     * instance from the latest broadcast. Every insertLog call within one broadcast goes through
     * that instance.
     */
    public BluetoothDatabase eventReporter;

    /**
     * Posts a one-line custom notification whose title is the app name and whose body is desc,
     * under the caller's id. Posting again with the same id replaces the earlier notification, so
     * each event kind keeps at most one entry: discovery 1005, discoverable 1006, pairing and
     * paired 1007, connected 1003, untrusted 1009. Any exception is caught and logged with an
     * empty message, so the caller never learns that posting failed.
     */
    public static void showNotification(int id, Context con, String desc) {
        String title = con.getString(R.string.app_name);
        try {
            NotificationManager mNotificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent();

            // The tap action wraps an empty Intent with request code 0. Android 12 and later get
            // FLAG_IMMUTABLE alone, and earlier versions also get FLAG_UPDATE_CURRENT.
            PendingIntent contentIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(con, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(con, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This layout uses the notify_gen_* view ids, which differ from the notify_* ids of
            // the allow/deny layout used in onReceive.
            RemoteViews smallView = new RemoteViews(con.getPackageName(), R.layout.notification_normal_layout);
            smallView.setTextViewText(R.id.notify_gen_txt_title, title);
            smallView.setTextViewText(R.id.notify_gen_txt_desc, desc);
            // Notification channels exist only from Android 8. Creating a channel whose id already
            // exists does not duplicate it; the name and description are updated and the user's
            // importance setting is kept. All three notification builders in this class share this
            // channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("ForegroundServiceChannel", title, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(desc);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(con, "ForegroundServiceChannel");
            mBuilder.setSmallIcon(R.drawable.ic_state_notify);
            mBuilder.setOngoing(true);
            // A vibration pattern lists a delay followed by on/off durations. A single zero is a
            // zero delay with no on period, so nothing vibrates, and setSilent below also mutes
            // sound.
            mBuilder.setVibrate(new long[]{0L});
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setSilent(true);
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            mBuilder.setCustomContentView(smallView);
            if (BluetoothUtils.isReady) {

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("ForegroundServiceChannel");
            }

            Intent closeIntent = new Intent(con, NotificationButtonListener.class);
            closeIntent.setAction("ok");

            Notification notification;

            notification = mBuilder.build();

            // Plain assignment replaces every flag the builder set, including the ongoing flag
            // from setOngoing. The posted notification therefore carries only auto-cancel and
            // insistent.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
            mNotificationManager.notify(id, notification);
            Log.e("Receiver", "Normal notification display!" );
        } catch (Exception ignored) {
            Log.e("fff", "");
        }
    }

    /**
     * Handles one broadcast. Every branch reads the timestamps refreshed at the top and writes log
     * rows through eventReporter. Actions that match no branch still open the database and refresh
     * the time, then do nothing more.
     */
    @Override
    public final void onReceive(Context context, final Intent intent) {
        final String action = intent.getAction();
        eventReporter = new BluetoothDatabase(context);
        // The database must be open before any insertLog call in the branches below, so this comes
        // before the dispatch.
        eventReporter.open();

        // Refreshes BluetoothUtils.dateText and timeText, which every log row below copies (text =
        // date, tag = time). Without this call, rows would carry the time of an earlier broadcast.
        BluetoothUtils.updateDateTime();
        Log.e("Receiver" + "bth", "BluetoothEvents! action : " + action);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            Log.e("Receiver", "Device state changed!");
            // The default of -1 matches no case, so an intent without EXTRA_STATE falls through
            // silently.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                case BluetoothAdapter.STATE_OFF:
                    Log.e("Receiver", "Bluetooth Off!");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.e("Receiver", "Bluetooth Turning OFF!");
                    // Only the turning-off transition is logged. The fully-off and fully-on states
                    // only reach logcat.
                    if (LogPreferences.isLogsEnabled(context)) {
                        LabeledStrings entry = new LabeledStrings();
                        entry.label = "Bluetooth Turning OFF!";
                        entry.text = BluetoothUtils.dateText.trim();
                        entry.tag = BluetoothUtils.timeText.trim();
                        eventReporter.insertLog(entry);
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.e("Receiver", "Bluetooth ON!");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.e("Receiver", "Bluetooth Turning ON!");

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The default of true means the prompt shows unless the user has explicitly
                    // switched "notify_bluetooth_on_off" off.
                    boolean ison = preferences.getBoolean("notify_bluetooth_on_off", true);
                    if (ison) {


                        // Sets the shared static lastText to "ON_OFF" before the prompt is posted;
                        // the rename branch sets "device_rename" the same way.
                        BluetoothUtils.lastText = "ON_OFF";
                        String title = context.getString(R.string.app_name);
                        String desc = context.getString(R.string.lbl_bluetooth_notify_desc);
                        try {
                            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            Intent notificationIntent = new Intent();
                            PendingIntent contentIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            }
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String packageName = context.getPackageName();
                            // The allow/deny layout is used here, with the notify_txt_* text ids
                            // and the notify_rel_allow / notify_rel_deny click targets wired
                            // below.
                            RemoteViews smallView = new RemoteViews(packageName, R.layout.notification_allow_deny_layout);

                            smallView.setTextViewText(R.id.notify_txt_title, title);
                            smallView.setTextViewText(R.id.notify_txt_desc, desc);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel("ForegroundServiceChannel", title, NotificationManager.IMPORTANCE_HIGH);
                                notificationChannel.setDescription(desc);
                                notificationChannel.enableLights(true);
                                notificationChannel.setLightColor(Color.RED);
                                notificationChannel.setShowBadge(false);
                                mNotificationManager.createNotificationChannel(notificationChannel);
                            }
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "ForegroundServiceChannel");
                            mBuilder.setSmallIcon(R.drawable.ic_state_notify);
                            mBuilder.setOngoing(true);
                            mBuilder.setVibrate(new long[]{0L});
                            mBuilder.setContentIntent(contentIntent);
                            mBuilder.setAutoCancel(false);
                            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                            mBuilder.setSilent(true);
                            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                            mBuilder.setCustomContentView(smallView);


                            // Both buttons target NotificationButtonListener with request code 0.
                            // PendingIntent identity compares the intent's action, so "allow" and
                            // "deny" yield two distinct PendingIntents rather than one overwriting
                            // the other.
                            Intent acbtn = new Intent(context, NotificationButtonListener.class);
                            acbtn.setAction("allow");
                            int pendingFlags;
                            PendingIntent pendingIntent1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
                                pendingIntent1 = PendingIntent.getActivity(context, 0, acbtn, pendingFlags);
                            } else {

                                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                pendingIntent1 = PendingIntent.getActivity(context, 0, acbtn, pendingFlags);
                            }
                            smallView.setOnClickPendingIntent(R.id.notify_rel_allow, pendingIntent1);

                            Intent acbtn2 = new Intent(context, NotificationButtonListener.class);
                            acbtn2.setAction("deny");
                            PendingIntent pi;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
                                pi = PendingIntent.getActivity(context, 0, acbtn2, pendingFlags);
                            } else {

                                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                pi = PendingIntent.getActivity(context, 0, acbtn2, pendingFlags);
                            }

                            smallView.setOnClickPendingIntent(R.id.notify_rel_deny, pi);

                            Notification notification;

                            notification = mBuilder.build();

                            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
                            // The fixed id 1002 means a second turning-on event replaces the
                            // earlier prompt instead of stacking a new one.
                            mNotificationManager.notify(1002, notification);
                        } catch (Exception ignored) {
                            Log.e("fff", "");
                        }

                    }
                    // Logging is independent of the notification preference, so the row is written
                    // even when the prompt is switched off.
                    if (LogPreferences.isLogsEnabled(context)) {
                        LabeledStrings entry = new LabeledStrings();
                        entry.label = "Bluetooth Turning ON!";
                        entry.text = BluetoothUtils.dateText.trim();
                        entry.tag = BluetoothUtils.timeText.trim();
                        eventReporter.insertLog(entry);
                    }
                    break;
            }
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            //bluetooth device scan
            Log.e("Receiver", "Scan Mode changed!");
            // The default of BluetoothAdapter.ERROR matches none of the compared values, so a
            // missing extra logs only the generic line above.
            final int mode = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR);
            if (mode == BluetoothAdapter.STATE_CONNECTING) {
                Log.e("Receiver", "mBroadcastReceiver2: Connecting.....");
            } else if (mode == BluetoothAdapter.STATE_CONNECTED) {
                Log.e("Receiver", "mBroadcastReceiver2: Connected.....");
            } else if (mode == BluetoothAdapter.SCAN_MODE_NONE) {
                Log.e("Receiver", "mBroadcastReceiver2: Discoverability Disabled. Not able to receive connections.");
            } else if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
                Log.e("Receiver", "mBroadcastReceiver2: Discoverability Disabled. Able to receive connections.");
            } else if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                Log.e("Receiver", "mBroadcastReceiver2: Discoverability Enabled.");
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            Log.e("Receiver", "Package added!");
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Log.e("Receiver", "Package removed!");
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            Log.e("Receiver", "Package replaced!");
        } else if (BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED.equals(action)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean ison = preferences.getBoolean("notify_device_name", true);
            if (ison) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // On Android 12 and later, reading the adapter name needs BLUETOOTH_CONNECT;
                // earlier versions skip the check. A null adapter means the device has no
                // Bluetooth, and then nothing is compared.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) && bluetoothAdapter != null) {
                    String adapterName = bluetoothAdapter.getName();

                    // A null or empty adapter name gives nothing to compare, so no notice is
                    // shown.
                    if (adapterName != null && !adapterName.equals("")) {


                        final SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(context);

                        // The stored "device_name" defaults to "", so with nothing stored any
                        // non-empty adapter name counts as changed. This receiver never writes
                        // "device_name", so the notice repeats on each broadcast until that value
                        // is updated.
                        BluetoothUtils.selectedDeviceName = preferences1.getString("device_name", "");


                        if (BluetoothUtils.selectedDeviceName != null && !BluetoothUtils.selectedDeviceName.equals(adapterName)) {
                            // Example: stored "Phone" and adapter name "Phone 2 " give "Device
                            // Name changed from Phone To Phone 2". Only the new name is trimmed.
                            String desc = "Device Name changed from " + BluetoothUtils.selectedDeviceName + " To " + adapterName.trim();
                            BluetoothUtils.lastText = "device_rename";

                            {
                                String title = context.getString(R.string.app_name);
                                try {
                                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    Intent notificationIntent = new Intent();
                                    PendingIntent contentIntent;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                                    } else {
                                        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    }
                                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    String packageName = context.getPackageName();
                                    // This builds the same allow/deny prompt as the turning-on
                                    // branch. It differs in auto-cancel, which is true here, and
                                    // in its id, 1008.
                                    RemoteViews smallView = new RemoteViews(packageName, R.layout.notification_allow_deny_layout);

                                    smallView.setTextViewText(R.id.notify_txt_title, title);
                                    smallView.setTextViewText(R.id.notify_txt_desc, desc);


                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel notificationChannel = new NotificationChannel("ForegroundServiceChannel", title, NotificationManager.IMPORTANCE_HIGH);
                                        notificationChannel.setDescription(desc);
                                        notificationChannel.enableLights(true);
                                        notificationChannel.setLightColor(Color.RED);
                                        notificationChannel.setShowBadge(false);
                                        mNotificationManager.createNotificationChannel(notificationChannel);
                                    }
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "ForegroundServiceChannel");
                                    mBuilder.setSmallIcon(R.drawable.ic_state_notify);
                                    mBuilder.setOngoing(true);
                                    mBuilder.setVibrate(new long[]{0L});
                                    mBuilder.setContentIntent(contentIntent);
                                    mBuilder.setAutoCancel(true);
                                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                    mBuilder.setSilent(true);
                                    mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                                    mBuilder.setCustomContentView(smallView);


                                    // The builder already received this channel id in its
                                    // constructor. Setting it again here applies only from Android
                                    // 8, where channels exist.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mBuilder.setChannelId("ForegroundServiceChannel");
                                    }

                                    Intent acbtn = new Intent(context, NotificationButtonListener.class);
                                    acbtn.setAction("allow");
                                    int pendingFlags;
                                    PendingIntent pendingIntent1;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        pendingFlags = PendingIntent.FLAG_IMMUTABLE;
                                        pendingIntent1 = PendingIntent.getActivity(context, 0, acbtn, pendingFlags);
                                    } else {

                                        pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                        pendingIntent1 = PendingIntent.getActivity(context, 0, acbtn, pendingFlags);
                                    }
                                    smallView.setOnClickPendingIntent(R.id.notify_rel_allow, pendingIntent1);

                                    Intent acbtn2 = new Intent(context, NotificationButtonListener.class);
                                    acbtn2.setAction("deny");
                                    PendingIntent pi;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        pendingFlags = PendingIntent.FLAG_IMMUTABLE;
                                        pi = PendingIntent.getActivity(context, 0, acbtn2, pendingFlags);
                                    } else {

                                        pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                        pi = PendingIntent.getActivity(context, 0, acbtn2, pendingFlags);
                                    }

                                    smallView.setOnClickPendingIntent(R.id.notify_rel_deny, pi);

                                    Notification notification;

                                    notification = mBuilder.build();

                                    notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
                                    // The fixed id 1008 means each new rename notice replaces the
                                    // previous one.
                                    mNotificationManager.notify(1008, notification);
                                } catch (Exception ignored) {
                                    Log.e("fff", "");
                                }

                            }
                            Log.e("BluetoothBroadcastReceiver", desc);
                            // This row is written without checking LogPreferences, so a detected
                            // rename is logged even when logging is disabled.
                            LabeledStrings entry = new LabeledStrings();
                            entry.label = desc;
                            entry.text = BluetoothUtils.dateText.trim();
                            entry.tag = BluetoothUtils.timeText.trim();
                            eventReporter.insertLog(entry);
                        }
                    }
                }
            }

            // This runs for every local-name broadcast, whatever the preference, permission or
            // comparison result above. With logging enabled, a detected rename therefore produces
            // two rows: the detailed one and this generic one.
            Log.e("Receiver", "Device Name Changed!");
            if (LogPreferences.isLogsEnabled(context)) {
                LabeledStrings entry = new LabeledStrings();
                entry.label = "Device Name Changed!";
                entry.text = BluetoothUtils.dateText.trim();
                entry.tag = BluetoothUtils.timeText.trim();
                eventReporter.insertLog(entry);
            }
        } else if (BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
            // A remote device's new name only reaches logcat; no notification or log row is
            // produced.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String name = "Device Name changed to : ";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The device extra or its name may be missing; then there is nothing to log.
            if (device != null && device.getName() != null && !device.getName().equals("")) {

                Log.e("Receiver", name + device.getName().trim());
                Log.d("TAGS", "BluetoothEvents: test   " + device.getName());
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            Log.e("Receiver", "Device discovery started!");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean ison = preferences.getBoolean("notify_device_discovery", true);
            String desc = "Device discovery started";
            if (ison) {
                // Id 1005 is shared by every discovery-started event, so repeated scans keep one
                // notification.
                showNotification(1005, context, desc);
            }
            if (LogPreferences.isLogsEnabled(context)) {
                LabeledStrings entry = new LabeledStrings();
                entry.label = "Device discovery started!";
                entry.text = BluetoothUtils.dateText.trim();
                entry.tag = BluetoothUtils.timeText.trim();
                eventReporter.insertLog(entry);
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Log.e("Receiver", "Device discoverable!");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean ison = preferences.getBoolean("notify_device_discoverability", true);
            String desc = "Device discoverable!";
            if (ison) {
                // This branch handles ACTION_DISCOVERY_FINISHED, gated by
                // "notify_device_discoverability" and posted under id 1006.
                showNotification(1006, context, desc);
            }
            if (LogPreferences.isLogsEnabled(context)) {
                LabeledStrings entry = new LabeledStrings();
                entry.label = "Device discoverable!";
                entry.text = BluetoothUtils.dateText.trim();
                entry.tag = BluetoothUtils.timeText.trim();
                eventReporter.insertLog(entry);
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // Bond changes are only logged here; the state-specific handling runs in the separate
            // check after this chain.
            Log.e("Receiver", "Bond state changed!");

        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            Log.e("Receiver", "Device discovery started!");
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String deviceName="" ,message="";
            // Without BLUETOOTH_CONNECT the name and address cannot be read on Android 12 and
            // later, so the event is dropped. Earlier versions have no such permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A missing device extra leaves deviceName as "", and getName can return null; in both
            // cases the whole connection block is skipped.
            if (connectedDevice != null) {
                deviceName = connectedDevice.getName();
            }
            Log.e("Receiverbth", "BluetoothEvents! devivceName : " + deviceName);
            if (deviceName != null && !deviceName.equals("") && !deviceName.isEmpty()) {
                if (connectedDevice.getName() != null) {
                    message = "Connected to: " + connectedDevice.getName().trim();
                } else {
                    message = "Connected to: Unknown Device";
                }


                String ids = "";
                // The hardware address, trimmed, serves as the device's id for the trusted lookup
                // and for BluetoothUtils.equalizerIds.
                ids += "" + connectedDevice.getAddress().trim();

                // These are the same static equalizer fields that BluetoothEqualizerReceiver sets
                // on the same broadcast. Whichever receiver runs last leaves its values, and both
                // write the same name and address.
                BluetoothUtils.equalizerKey = connectedDevice.getName().trim();
                BluetoothUtils.equalizerIds = ids;
                BluetoothUtils.equalizerEnabled = true;

                Log.e("Receiver", message);

                // Trust is looked up by address, not by name, so renaming a device does not change
                // its trusted status.
                if (BluetoothDatabase.isTrustedDevice(ids)) {
                    Log.e("BroadcastReceiver", "Connected device is trusted!");
                } else {
                    Log.e("BroadcastReceiver", "Connected device is Untrusted!");
                    // Replacing message here also changes the connection notification and the log
                    // row below. Example: an untrusted device named "Buds" shows "Buds is
                    // Untrusted device. Please add this device as Trusted from app." under both id
                    // 1009 and id 1003, and that text becomes the log label.
                    message = connectedDevice.getName().trim() + " is Untrusted device. Please add this device as Trusted from app.";
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean ison = preferences.getBoolean("notify_device_trusted", true);
                    String desc = message;
                    if (ison) {
                        showNotification(1009, context, desc);
                    }
                }


                // The connection notice is gated by its own preference, independent of the
                // untrusted one, so an untrusted device can raise both notices, one of them, or
                // neither.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notify_device_connection", true)) {
                    String desc = message;
                    showNotification(1003, context, desc);
                }

                if (LogPreferences.isLogsEnabled(context)) {

                    LabeledStrings entry = new LabeledStrings();
                    entry.label = message;
                    entry.text = BluetoothUtils.dateText.trim();
                    entry.tag = BluetoothUtils.timeText.trim();
                    eventReporter.insertLog(entry);
                }


            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {

            // A disconnect only clears the equalizer flag. The key and address from the last
            // connection stay in BluetoothUtils, and no log row is written.
            BluetoothUtils.equalizerEnabled = false;
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            Log.e("Receiver", "Device is disconnect!");
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            Log.e("Receiver", "Pairing request come!");

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean ison = preferences.getBoolean("notify_device_pairing", true);
            String desc = "Pairing request come";
            if (ison) {
                // Id 1007 is also used for the paired notice below, so a completed bond replaces
                // this pairing-request notification.
                showNotification(1007, context, desc);
            }
            if (LogPreferences.isLogsEnabled(context)) {
                LabeledStrings entry = new LabeledStrings();
                entry.label = "Pairing request come";
                entry.text = BluetoothUtils.dateText.trim();
                entry.tag = BluetoothUtils.timeText.trim();
                eventReporter.insertLog(entry);
            }
        }


        // This check runs after the chain for every broadcast, but it acts only on bond-state
        // changes; the chain's branch for that action only logs.
        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // On Android 12 and later, getBondState and getName need BLUETOOTH_CONNECT, so without
            // it the method returns before reading the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The paired notice is posted without any preference check, and its row is inserted
            // without checking LogPreferences. A device with a null or empty name gets neither.
            if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_BONDED.");
                if (mDevice.getName() != null && !mDevice.getName().isEmpty()) {
                    String desc = "Paired with : " + mDevice.getName().trim();
                    showNotification(1007, context, desc);

                    LabeledStrings entry = new LabeledStrings();
                    entry.label = desc;
                    entry.text = BluetoothUtils.dateText.trim();
                    entry.tag = BluetoothUtils.timeText.trim();
                    eventReporter.insertLog(entry);
                }
            }
            //case2: creating a bond
            if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_BONDING.");
            }
            //case3: breaking a bond
            if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_NONE.");
            }
        }

    }

    /**
     * A receiver declared in the manifest is created by the system through a public no-argument
     * constructor, so this constructor must stay public and parameterless.
     */
    public BluetoothBroadcastReceiver() {
        new ArrayList<>();
    }

}
