/*
 * Reacts to ACL connect and disconnect broadcasts to drive an equalizer shortcut. On connect it
 * stores the device's trimmed name and address in the static BluetoothUtils equalizer fields, sets
 * equalizerEnabled, and posts notification id 1 on channel "ss12541"; tapping it opens
 * Splash_Activity. On disconnect it clears equalizerEnabled and cancels id 1. Every other action
 * is ignored.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import androidx.core.app.NotificationCompat;

import app.util2.BluetoothUtils;

public class BluetoothEqualizerReceiver extends BroadcastReceiver {

    /**
     * Only the two ACL actions are handled. Each path writes the shared static equalizerEnabled
     * flag that the other receiver in this package also writes.
     */
    @Override
    public final void onReceive(Context context, final Intent intent) {

        final String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

            BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String deviceName;
            // Without the permission, no static state changes and no notification is posted. It
            // exists from Android 12; earlier versions need no grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // without the permission nothing is done
            } else {
                // A missing device extra becomes "", and getName can return null. Both fail the
                // check below, so no state changes and no notification is posted.
                if (connectedDevice != null) {
                    deviceName = connectedDevice.getName();
                } else {
                    deviceName = "";
                }
                Log.e("Receiverbth", "BluetoothEvents! devivceName : " + deviceName);
                if (deviceName != null && !deviceName.equals("") && !deviceName.isEmpty()) {

                    // The name is trimmed before it is used as the equalizer key and the
                    // notification title. Example: " Buds " becomes "Buds".
                    deviceName = "" + connectedDevice.getName().trim();

                    String ids = "";
                    ids += "" + connectedDevice.getAddress().trim();


                    BluetoothUtils.equalizerKey = deviceName;
                    BluetoothUtils.equalizerIds = ids;
                    Log.e("Receiver", ids);

                    BluetoothUtils.equalizerEnabled = true;

                    // create the pending intent and add to the notification
                    Intent intent1;
                    PendingIntent pendingIntent;
                    // Both branches build the same PendingIntent to Splash_Activity, with request
                    // code 0 and FLAG_IMMUTABLE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        intent1 = new Intent(context, Splash_Activity.class);
                        pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        intent1 = new Intent(context, Splash_Activity.class);
                        pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Re-creating an existing channel updates its description, so the
                        // description always shows the most recently connected device's name.
                        NotificationChannel notificationChannel = new NotificationChannel("ss12541", "message", NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription(deviceName);
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "ss12541");
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);  // the status icon
                    mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    mBuilder.setContentTitle("" + deviceName);
                    mBuilder.setContentText("Tap to open Equalizer...!");
                    mBuilder.setChannelId("ss12541");
                    mBuilder.setContentIntent(pendingIntent);  // The intent to send when the entry is clicked
                    // An empty pattern gives no vibration.
                    mBuilder.setVibrate(new long[0]);

                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id 1 means only one equalizer notification exists at a time, so a
                    // second connection replaces the first.
                    mNotificationManager.notify(1, mBuilder.build());
                }
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            // The flag is cleared before the cancel attempt, so it is reset even if obtaining the
            // manager or cancelling throws. Any such exception is swallowed. The cancel removes id
            // 1 whichever device disconnected.
            BluetoothUtils.equalizerEnabled = false;
            try {
                String ns = Context.NOTIFICATION_SERVICE;
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(ns);
                notificationManager.cancel(1);
            } catch (Exception ignored) {
            }
        }

    }
}
