package a5;

/**
 * Stand-in for the Google Mobile Ads InterstitialAdLoadCallback, as this app's code calls it: no
 * ad ever fills, so only u (load failed) is ever called, on the main looper.
 */
public abstract class b_2 {
    /** The load failed. */
    public void u(q4.j_2 loadAdError) {
    }

    /** The ad loaded (an a5.a). */
    public void w(Object ad) {
    }
}
