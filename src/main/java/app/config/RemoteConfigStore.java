/*
 * Writes one string into the named shared preferences file with the given mode; apply() makes it
 * readable at once and writes it to disk later.
 */
package app.config;

import android.content.Context;

/**
 * Keeps a remote config value in the given shared preferences file, where the ad and feature
 * checks read it back.
 */
public final class RemoteConfigStore {
    public static void putString(Context context, String file, int mode, String key, String value) {
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }
}
