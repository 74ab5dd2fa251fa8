/*
 * Lazily creates one shared instance whose events go only to the debug log, and reads and writes
 * the battery notify level in the static preferences field. That field must be assigned before
 * either notify-level method runs, because both use it directly.
 */
package analytics;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * The app's own event log and settings singleton. The Application and the home screen set
 * preferences to the default shared preferences; events are only written to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static final String NOTIFY_LEVEL = "notify_level";

    public static SharedPreferences preferences;
    private static Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public void track(String event) {
        logEvent(event);
    }

    /** The battery level to notify at: "NONE" (the default), "10", "20" ... "50". */
    public String getNotifyLevel() {
        return preferences.getString(NOTIFY_LEVEL, "NONE");
    }

    public void setNotifyLevel(String level) {
        // apply() updates the in-memory value at once, so getNotifyLevel sees it immediately,
        // while the disk write happens later.
        preferences.edit().putString(NOTIFY_LEVEL, level).apply();
    }
}
