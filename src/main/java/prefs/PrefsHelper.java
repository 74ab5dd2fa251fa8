/*
 * Static wrappers over the default shared preferences. Writes go through apply, so they return
 * before the disk write, but later reads in the same process already see the new value.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags and values kept in the default shared preferences ("service", "hsp", "widgetUpdate",
 * "level" ...). A flag that was never set reads false.
 */
public final class PrefsHelper {
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Takes the value first, unlike putBoolean.
     */
    public static void saveInt(int value, Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
