/*
 * Builds one reusable notification builder on construction, first creating the low-importance
 * channel on Android 8 and later. showBatteryStatus rewrites that builder's title and text and
 * reposts it under id 1. notifyAtChosenLevel builds a separate alert under id 2, using the level
 * read from Analytics.
 */
package tracker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bluetooth.autoconnect.headset.connecter.R;

import analytics.Analytics;
import prefs.PrefsHelper;

/**
 * Owns the battery-status notification (id 1) that BluetoothToBluetoothService shows while it runs
 * in the foreground, and updates its title and text with the connected device and its level.
 */
public final class ActivityTracker {
    public static final int NOTIFICATION_ID = 1;
    /**
     * A separate id means a level alert never replaces the ongoing status notification, while each
     * new alert replaces the previous alert.
     */
    public static final int LEVEL_NOTIFICATION_ID = 2;
    public static final String CHANNEL_ID = "BatteryStatusChannel";

    public final Context context;
    public final NotificationCompat.Builder notificationBuilder;

    public ActivityTracker(Context context) {
        // Only the application context is kept, so the tracker holds no reference to the activity
        // or service that created it.
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, this.context.getString(R.string.battery_status_channel), NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // Ongoing keeps the status notification from being swiped away, and only-alert-once stops
        // each repost from sounding again.
        notificationBuilder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_state_notify)
                .setContentTitle(this.context.getString(R.string.app_name))
                .setContentText(this.context.getString(R.string.battery_status_waiting))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    /**
     * Shows title and text in the battery-status notification. The notification is posted only
     * while the battery service is switched on ("service"), so a stopped service leaves none.
     */
    public void showBatteryStatus(String title, String text) {
        // The builder is updated before the service check, so text set while the service is off
        // appears on the next post once it is on.
        notificationBuilder.setContentTitle(title).setContentText(text);
        if (!PrefsHelper.getBoolean(context, "service")) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Posts a notification of its own when the device's level is at or below the level chosen on
     * the notify screen. The default, "NONE", posts nothing.
     */
    public void notifyAtChosenLevel(String name, int level) {
        String chosen = Analytics.getInstance().getNotifyLevel();
        // Example: a chosen level of "20" with level 15 posts an alert, while level 25 returns.
        // Any chosen value that is neither NONE nor an integer makes parseInt throw.
        if (chosen.equals("NONE") || level > Integer.parseInt(chosen)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(LEVEL_NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_state_notify)
                .setContentTitle(name)
                .setContentText(context.getString(R.string.battery_level_alert, level, chosen))
                .build());
    }
}
