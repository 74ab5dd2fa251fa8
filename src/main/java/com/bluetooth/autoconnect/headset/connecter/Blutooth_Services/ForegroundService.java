/*
 * Keeps the service in the foreground with one ongoing notification. Each start titles it with the
 * app name, uses the "inputExtra" string as its text, and sets it to open MainActivity when
 * tapped. On Android 8 and later the same text also becomes the user-visible name of the
 * "ForegroundServiceChannel" channel, so the channel's name follows the most recent start.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import androidx.core.app.NotificationCompat;

@SuppressLint("WrongConstant")
public class ForegroundService extends Service {
    /**
     * Reused on every start, so a later start replaces the notification instead of adding a second
     * one.
     */
    public final int notificationId = 1001;
    public String notificationTitle = "Foreground Service";
    public String notificationText = "Foreground Service Example in Android";

    public ForegroundService() {
        super();
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String extraKey = "inputExtra";
        String appName = this.getResources().getString(R.string.app_name);
        this.notificationTitle = appName;
        // Replaces the default text on each start; a start without the extra leaves the text null.
        this.notificationText = intent.getStringExtra(extraKey);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            int importance;
            importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "ForegroundServiceChannel";
            String channelName = this.notificationText;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = (NotificationManager)this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Needed because the activity is started from a service context, not from an activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent1 = null;



        // API 31 and up requires an explicit mutability flag. Earlier versions use
        // FLAG_CANCEL_CURRENT, which cancels any matching pending intent and creates a new one.
        pendingIntent1 = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_MUTABLE) : PendingIntent.getActivity(this, 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent2 = pendingIntent1;
        // Has to equal the channel id created above for the notification to show on Android 8 and
        // later.
        String channelId = "ForegroundServiceChannel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(this.notificationTitle);
        builder.setContentText(this.notificationText);
        builder.setSmallIcon(R.drawable.ic_state_notify);
        builder.setContentIntent(pendingIntent2);
        builder.setOngoing(true);
        Notification notification = builder.build();
        this.startForeground(this.notificationId, notification);
        return START_NOT_STICKY;
    }

}
