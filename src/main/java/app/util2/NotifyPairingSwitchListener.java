/*
 * Writes the boolean given to a under notify_device_pairing in the default shared preferences.
 * commit finishes the write before a returns. The other Notify switch listeners differ only in the
 * key they use.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class NotifyPairingSwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;

    public NotifyPairingSwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("notify_device_pairing", state);
        editor.commit();
    }
}
