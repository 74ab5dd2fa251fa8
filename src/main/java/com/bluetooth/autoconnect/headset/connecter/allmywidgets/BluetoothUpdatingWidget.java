/*
 * Turns every widget update into one explicit broadcast to BluetoothAlarmReceiver with the action
 * "update"; the provider itself draws nothing.
 */
package com.bluetooth.autoconnect.headset.connecter.allmywidgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;

/**
 * Home-screen widget with the connected device's battery level (layout widget_broadcast).
 * BluetoothAlarmReceiver fills in its views; a widget update asks that receiver for a refresh.
 */
public class BluetoothUpdatingWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The widget ids are not forwarded, so one broadcast stands for all the ids in this
        // update.
        context.sendBroadcast(new Intent(context, BluetoothAlarmReceiver.class).setAction("update"));
    }
}
