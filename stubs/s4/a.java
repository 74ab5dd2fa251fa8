package s4;

import android.app.Activity;

/**
 * Stand-in for the Google Mobile Ads AppOpenAd and its load callback, as this app's code calls
 * them. No ad ever fills (see x4.k0_2 and s4.c_2), so no app-open ad exists and none is shown.
 */
public abstract class a {
    /** Sets the full-screen content callback. */
    public abstract void c(e.c_2 callback);

    /** Shows the ad. */
    public abstract void d(Activity activity);

    /** The load callback: only u (load failed) is ever called, on the main looper. */
    public abstract static class a_2 {
        /** The load failed. */
        public void u(q4.j_2 loadAdError) {
        }

        /** The ad loaded (an s4.a). */
        public void w(Object ad) {
        }
    }
}
