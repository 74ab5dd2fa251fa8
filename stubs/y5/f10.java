package y5;

import android.util.Log;

/**
 * Stand-in for a Google Mobile Ads internal (its log), as this app's code calls it: writes to the
 * Android log.
 */
public final class f10 {
    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs an error. */
    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning. */
    public static void i(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
