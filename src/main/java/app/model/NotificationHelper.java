/*
 * Posts one ongoing notification, titled with the app name, that reads either "ON" or "Open". Both
 * methods first register the "Open" channel on Android 8.0 and later, then build the notification
 * and post it under id 1, so whichever method ran last replaces the other's notification.
 */
package app.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bluetooth.autoconnect.headset.connecter.R;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper {
  public final Context context;

  public NotificationHelper(Context context) {
    this.context = context;
  }

  public void showOnNotification() {
    // Channels exist only from API 26 on; each call registers "Open" again, which the system
    // treats as the same channel rather than adding a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel("Open", "channel1", NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription("channel1oreo");
      context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Open");
    builder.setSmallIcon(R.mipmap.ic_launcher);
    // Priority applies only below API 26; from there the channel's high importance governs.
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    builder.setContentTitle("" + context.getResources().getString(R.string.app_name));
    builder.setContentText("ON");
    builder.setChannelId("Open");
    // Ongoing keeps the user from swiping the notification away.
    builder.setOngoing(true);
    builder.setVibrate(new long[] {});

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService("notification");
    // Id 1 is shared with showOpenNotification, so the two texts swap in one slot rather than
    // stacking.
    notificationManager.notify(1, builder.build());
  }

  public void showOpenNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel("Open", "channel1", NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription("channel1oreo");
      context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Open");
    builder.setSmallIcon(R.mipmap.ic_launcher);
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    builder.setContentTitle("" + context.getResources().getString(R.string.app_name));
    // Differs from showOnNotification only in this content text.
    builder.setContentText("Open");
    builder.setChannelId("Open");
    builder.setOngoing(true);
    builder.setVibrate(new long[] {});

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService("notification");
    notificationManager.notify(1, builder.build());
  }
}
