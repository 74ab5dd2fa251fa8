package y5;

import android.content.Context;

/**
 * Stand-in for a Google Mobile Ads internal (the SDK flags), as this app's code calls it: flags
 * keep their defaults here, so the app-open load stays on the calling thread.
 */
public final class vi {
    /** Whether the app-open load runs on the background executor. */
    public static final li x9 = new li(Boolean.FALSE);

    /** Prepares the flags for this context; nothing to prepare here. */
    public static void a(Context context) {
    }
}
