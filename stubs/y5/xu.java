package y5;

/**
 * Stand-in for a Google Mobile Ads internal (the wrapper of a native-ad loaded listener), as this
 * app's code calls it. No ad ever fills, so the listener is never called.
 */
public final class xu {
    public xu(e5.b_2.c_2 listener) {
    }
}
