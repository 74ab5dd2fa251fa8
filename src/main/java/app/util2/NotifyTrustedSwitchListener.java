/*
 * Saves the boolean given to a under notify_device_trusted in the default shared preferences.
 * commit makes the write synchronous. Its three sibling listeners each do the same for their own
 * notification key.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class NotifyTrustedSwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;

    public NotifyTrustedSwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("notify_device_trusted", state);
        editor.commit();
    }
}
