package y5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Google Mobile Ads internal (its background executor), as this app's code calls
 * it: runs the task on the main looper.
 */
public final class y00 {
    /**
     * Main thread here, not a background thread.
     */
    public static final Executor b = task -> new Handler(Looper.getMainLooper()).post(task);
}
