/*
 * Reacts to the battery indicator screen's service switch through RMSwitch's callback a, which
 * receives the new checked state. Switching off stores "service" false, stops
 * BluetoothToBluetoothService and, unless "widgetUpdate" is set, cancels the alarm whose broadcast
 * targets BluetoothAlarmReceiver with action "update". Switching on while Bluetooth is off only
 * asks the system to enable it, with the result returned under bluetoothEnableRequest. With
 * Bluetooth on, it sets a new ActivityTracker as the screen's static helper, starts the service,
 * sends one "update" broadcast and stores "service" true.
 */
package app.util2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothToBluetoothService;
import com.rm.rmswitch.RMSwitch;
import tracker.ActivityTracker;
import prefs.PrefsHelper;

public final class ServiceSwitchListener implements RMSwitch.a {
    public final BatteryIndicatorHome_Activity activity;

    public ServiceSwitchListener(BatteryIndicatorHome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean z) {
        if (!z) {
            PrefsHelper.putBoolean(activity.getApplicationContext(), "service", false);
            activity.stopService(new Intent(activity.getApplicationContext(), BluetoothToBluetoothService.class));
            if (!PrefsHelper.getBoolean(activity.getApplicationContext(), "widgetUpdate")) {
                Intent h;
                PendingIntent broadcast;
                // Both branches build the same intent with request code 5. AlarmManager.cancel
                // removes alarms whose PendingIntent matches by request code and intent (action
                // and component). API 31+ needs a mutability flag, hence FLAG_IMMUTABLE there.
                if (Build.VERSION.SDK_INT >= 31) {
                    h = new Intent(activity.getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update");
                    broadcast = PendingIntent.getBroadcast(activity, 5, h, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    h = new Intent(activity.getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update");
                    broadcast = PendingIntent.getBroadcast(activity, 5, h, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
            }
        } else if (!activity.bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), activity.bluetoothEnableRequest);
        } else {
            BatteryIndicatorHome_Activity.bluetoothServiceHelper = new ActivityTracker(activity);
            activity.startBluetoothService();
            activity.sendBroadcast(new Intent(activity.getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update"));
            PrefsHelper.putBoolean(activity.getApplicationContext(), "service", true);
        }
    }
}
