package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the ad size of an app-open ad), as this app's code
 * calls it. No ad is ever served here.
 */
public final class b4_2 {
    /** The size of an app-open ad. */
    public static b4_2 B() {
        return new b4_2();
    }
}
