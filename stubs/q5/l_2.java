package q5;

import android.os.Looper;

/**
 * Stand-in for a Play services internal (its argument checks), as this app's code calls it.
 */
public final class l_2 {
    /** Throws a NullPointerException with the message if the reference is null. */
    public static void i(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /** Throws an IllegalStateException with the message if not on the main thread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
