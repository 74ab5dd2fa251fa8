/*
 * Saves the RMSwitch state as the "notify_bluetooth_on_off" boolean in the default shared
 * preferences each time a is called.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.rm.rmswitch.RMSwitch;

public final class BluetoothNotifySwitchListener implements RMSwitch.a {
    public final Setting_Activity activity;
    @Override
    public final void a(boolean z) {
        Setting_Activity activity = this.activity;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putBoolean("notify_bluetooth_on_off", z);
        // commit writes synchronously on the calling thread, so the value is stored before a
        // returns.
        edit.commit();
    }
    public BluetoothNotifySwitchListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
