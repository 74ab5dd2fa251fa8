package app.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bluetooth.autoconnect.headset.connecter.R;

import d0.p_2;

/**
 * Both methods post on channel "Open" with notification ID 1, so each call replaces whatever
 * either one showed before.
 */
public final class NotificationHelper {
  public final Context context;

  public NotificationHelper(Context context) {
    this.context = context;
  }

  public void showOnNotification() {
    // Channels exist only from Android O. Creating one with an existing ID does not add a
    // duplicate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel("Open", "channel1", NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription("channel1oreo");
      context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    p_2 p2 = new p_2(context, "Open");
    Notification notification = p2.q;
    notification.icon = R.mipmap.ic_launcher;
    p2.h = 0;
    p2.m = 1;
    p2.d("" + context.getResources().getString(R.string.app_name));
    p2.c("ON");
    p2.o = "Open";
    p2.f(2, true);
    notification.vibrate = new long[] {};

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService("notification");
    notificationManager.notify(1, p2.a());
  }

  /**
   * Differs from showOnNotification only in the text, "Open" instead of "ON".
   */
  public void showOpenNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel("Open", "channel1", NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription("channel1oreo");
      context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    p_2 p2 = new p_2(context, "Open");
    Notification notification = p2.q;
    notification.icon = R.mipmap.ic_launcher;
    p2.h = 0;
    p2.m = 1;
    p2.d("" + context.getResources().getString(R.string.app_name));
    p2.c("Open");
    p2.o = "Open";
    p2.f(2, true);
    notification.vibrate = new long[] {};

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService("notification");
    notificationManager.notify(1, p2.a());
  }
}
