/*
 * Reads and writes the logs_on_off flag in the default shared preferences. Logs count as enabled
 * until false is stored. The write uses commit, so it is synchronous and has finished by the time
 * setLogsEnabled returns.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

// Utility class to manage shared preferences for logging
public final class LogPreferences {
    public static boolean isLogsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("logs_on_off", true);
    }

    public static void setLogsEnabled(MainActivity activity, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("logs_on_off", enabled);
        editor.commit();
    }
}
