/*
 * Handles taps on notification buttons in a short-lived activity that does all its work in
 * onCreate and then finishes. The intent action picks the button (allow, deny or ok), and
 * BluetoothUtils.lastText picks the prompt it answers. For "ON_OFF", the adapter is turned on or
 * off and notification 1002 is dismissed. For "device_rename", applyDeviceName keeps or restores
 * the adapter name and dismisses notification 1008. A deny on the on/off prompt is also written to
 * the BluetoothDatabase log when LogPreferences allows it.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.util2.LogPreferences;
import app.util2.BluetoothUtils;

import app.model.LabeledStrings;

import app.preset.BluetoothDatabase;

public class NotificationButtonListener extends Activity {
    /**
     * Set by the button handlers before applyDeviceName runs; true makes that method skip
     * restoring the stored name.
     */
    public boolean renameRequested = false;
    public BluetoothDatabase notificationHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here because the deny branch may insert a log row.
        notificationHelper = new BluetoothDatabase(this);
        notificationHelper.open();
        // Runs before the switch; the deny branch later reads BluetoothUtils.dateText and timeText
        // for the log entry.
        BluetoothUtils.updateDateTime();
        String action = this.getIntent().getAction();
        // A switch on a null String throws NullPointerException, so an intent with no action fails
        // here; an unknown action matches no case and just finishes.
        switch (action) {
            case "allow":
                Log.e("Notification", "You clicked the allow button!");
                // With no prompt recorded in lastText, allow does nothing beyond finishing.
                if (BluetoothUtils.lastText != null) {
                    if (BluetoothUtils.lastText.equals("ON_OFF")) {
                        // From Android 12 on, the adapter is turned on only when
                        // BLUETOOTH_CONNECT is granted; otherwise the notification stays.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            defaultAdapter.enable();
                            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                            int notificationId=1002;
                            notificationManager.cancel(notificationId);
                        }
                    } else if (BluetoothUtils.lastText.equals("device_rename")) {
                        renameRequested = true;
                        // Allow keeps the new name: a later Deny restores this one.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("device_name", BluetoothAdapter.getDefaultAdapter().getName()).commit();
                        }
                        // renameRequested is true here, so applyDeviceName only dismisses
                        // notification 1008.
                        applyDeviceName();
                    }
                }
                break;
            case "deny":
                Log.e("Notification", "You clicked the deny button!");

                if (BluetoothUtils.lastText !=null) {
                    if (BluetoothUtils.lastText.equals("ON_OFF")) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        // Without the grant (Android 12 and later) the activity closes before
                        // dismissing the notification or writing a log.
                        if (defaultAdapter.isEnabled()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                                this.finish();
                                return;
                            } else {
                                defaultAdapter.disable();
                            }
                        }
                        // Reached whether or not the adapter was on, so the notification is
                        // dismissed and the log written even when there was nothing to disable.
                        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(1002);
                        if (LogPreferences.isLogsEnabled(this)) {
                            // Each row stores the fixed label, the trimmed date as text and the
                            // trimmed time as tag.
                            LabeledStrings notificationData = new LabeledStrings();
                            notificationData.label = ("Bluetooth Turning OFF!");
                            notificationData.text = (BluetoothUtils.dateText.trim());
                            notificationData.tag = (BluetoothUtils.timeText.trim());
                            this.notificationHelper.insertLog(notificationData);
                        }


                    } else if (BluetoothUtils.lastText.equals("device_rename")) {
                        // Deny makes applyDeviceName reset the adapter name from the stored
                        // "device_name"; allow stores the new name there and dismisses the notification.
                        renameRequested = false;
                        applyDeviceName();
                    }
                }


                break;
            case "ok":
                Log.e("Notification", "You clicked the ok button!");

                break;
        }
        // Every path ends in finish: the one early return calls it itself.
        this.finish();
    }

    /**
     * Dismisses the rename notification. When renameRequested is false, it first sets the adapter
     * name back to the value stored under "device_name".
     */
    public final void applyDeviceName() {
        if (!renameRequested) {
            // Returns before cancelling, so notification 1008 stays up without BLUETOOTH_CONNECT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            defaultAdapter.setName(defaultSharedPreferences.getString("device_name", ""));
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1008);
    }
}
