package s4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Mobile Ads internal (an app-open load run on an executor), as this app's
 * code calls it. No ad ever fills: running it tells the load callback, on the main looper, that
 * the load failed.
 */
public final class c_2 implements Runnable {
    private final a.a_2 loadCallback;

    public c_2(Context context, String adUnitId, r4.a request, a.a_2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        // Never requests an ad; the SDK's load can deliver one instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.u(q4.j_2.noFill()));
    }
}
