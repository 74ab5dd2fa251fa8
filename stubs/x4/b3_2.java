package x4;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Mobile Ads internal (the native-ad loader), as this app's code calls it.
 * No ad ever fills: each load tells the ad listener, on the main looper, that it failed.
 */
public final class b3_2 {
    private final c3_2 listener;

    public b3_2(c3_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: reports "no fill". */
    public void load() {
        // Makes no request; the SDK's loader can return ads.
        new Handler(Looper.getMainLooper()).post(() -> listener.failed(q4.j_2.noFill()));
    }
}
