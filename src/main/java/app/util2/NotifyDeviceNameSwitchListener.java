/*
 * Saves the boolean given to a under notify_device_name in the default shared preferences. commit
 * makes the write synchronous. The three sibling Notify listeners follow the same pattern, each
 * with its own key.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class NotifyDeviceNameSwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;

    public NotifyDeviceNameSwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("notify_device_name", state);
        editor.commit();
    }
}
