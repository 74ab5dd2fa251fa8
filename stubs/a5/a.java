package a5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads InterstitialAd, as this app's code calls it. No ad ever
 * fills: b (load) tells the load callback, on the main looper, that the load failed, so no
 * interstitial exists and none is ever shown.
 */
public abstract class a {
    /** Loads an interstitial: reports "no fill" to the callback. */
    public static void b(Context context, String adUnitId, q4.e_2 request, b_2 loadCallback) {
        // Never requests an ad over the network, unlike the real interstitial load.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.u(q4.j_2.noFill()));
    }

    /** Sets the full-screen content callback. */
    public abstract void c(e.c_2 callback);

    /** Shows the ad. */
    public abstract void e(Activity activity);
}
