package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;

import tracker.ActivityTracker;

public class BluetoothToBluetoothService  extends Service {

    @Override public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        ActivityTracker tracker = BatteryIndicatorHome_Activity.bluetoothServiceHelper;
        // Goes foreground with the battery-status notification; a start that finds no tracker (the
        // notify screen, or a restart after the process died) makes the one the alarm updates.
        if (tracker == null) {
            tracker = BatteryIndicatorHome_Activity.bluetoothServiceHelper = new ActivityTracker(this);
        }
        if (tracker != null) {
            startForeground(1, tracker.notificationBuilder.build());
        }

        // A sticky restart delivers a null intent, which does no harm here because the intent is
        // never read.
        return START_STICKY;
    }
}
