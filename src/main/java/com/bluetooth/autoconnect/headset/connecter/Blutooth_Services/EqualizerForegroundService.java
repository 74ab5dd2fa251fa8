/*
 * Runs the equalizer notification as a foreground service. onCreate registers the
 * "EqualizerForeground" channel on Android 8 and later. onStartCommand then either builds an
 * ongoing notification on that channel or drops the foreground state, depending on the intent's
 * action.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bluetooth.autoconnect.headset.connecter.R;

import androidx.core.app.NotificationCompat;

/**
 * Driven by two actions: one goes foreground with the equalizer notification, the other leaves
 * the foreground and stops the service.
 */
public class EqualizerForegroundService extends Service {
    /**
     * Must be the same for the channel made in onCreate and the builder in onStartCommand, or on
     * Android 8 and later the notification is posted to a channel that was never created.
     */
    public final String channelId = "EqualizerForeground";

    public EqualizerForegroundService() {
        super();
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();

        // NotificationChannel exists only from API 26; on older versions the builder ignores the
        // channel id.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String app_name=getString(R.string.app_name);
            String channel_name=getString(R.string.equalizer_enabled);

            NotificationChannel notificationChannel = new NotificationChannel(this.channelId, app_name, importance);
            notificationChannel.setDescription(channel_name);
            NotificationManager notificationManager = (NotificationManager)this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Only these two exact action strings do anything; any other action falls through to
        // START_NOT_STICKY with no change.
        if (intent.getAction().equals((Object)"com.eypcnn.foregroundservice.action.startforeground")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(this.getString(R.string.app_name));
            builder.setContentText(this.getString(R.string.equalizer_enabled));
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setOngoing(true);
            // An id no other notification of the app uses.
            this.startForeground(1010, builder.build());
        } else if (intent.getAction().equals((Object)"com.eypcnn.foregroundservice.action.stopforeground")) {
            // true removes the notification along with the foreground state.
            this.stopForeground(true);
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }
}
