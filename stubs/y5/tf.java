package y5;

/**
 * Stand-in for a Google Mobile Ads internal (the wrapper of an app-open load callback), as this
 * app's code calls it. No ad ever fills, so only the callback's u (load failed) is ever called.
 */
public final class tf {
    /** The load callback. */
    public final s4.a.a_2 a;

    public tf(s4.a.a_2 callback, String adUnitId) {
        this.a = callback;
    }
}
