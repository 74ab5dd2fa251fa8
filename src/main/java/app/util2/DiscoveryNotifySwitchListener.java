/*
 * Saves the switch state to "notify_device_discovery" in the default shared preferences. This key
 * differs from the discoverability switch's key by one word, so keep the two apart when editing.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class DiscoveryNotifySwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;
    @Override
    public final void a(boolean z) {
        Setting_Activity activity = this.activity;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putBoolean("notify_device_discovery", z);
        // Synchronous commit whose result is ignored, so a failed write goes unnoticed.
        edit.commit();
    }
    public DiscoveryNotifySwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
