package e;

/**
 * Stand-in for the Google Mobile Ads FullScreenContentCallback, as this app's code calls it: no
 * ad ever loads, so nothing is shown and these are never called.
 */
public abstract class c_2 {
    /** The ad was dismissed. */
    public void t() {
    }

    /** The ad failed to show. */
    public void v(q4.a adError) {
    }

    /** The ad was shown. */
    public void x() {
    }
}
