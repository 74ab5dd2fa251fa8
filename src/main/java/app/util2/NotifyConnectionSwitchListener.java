/*
 * Stores the boolean given to a under notify_device_connection in the default shared preferences.
 * commit writes it synchronously, before a returns. The pairing, trusted and device-name listeners
 * do the same with their own keys.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class NotifyConnectionSwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;

    public NotifyConnectionSwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("notify_device_connection", state);
        editor.commit();
    }
}
