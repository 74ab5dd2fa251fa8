package q4;

/**
 * Stand-in for the Google Mobile Ads AdListener, as this app's code calls it: no ad is ever
 * served here, so only b (load failed) is ever called, on the main looper.
 */
public abstract class c_2 {
    /** The ad was clicked. */
    public void A() {
    }

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void b(j_2 loadAdError) {
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad opened. */
    public void e() {
    }
}
