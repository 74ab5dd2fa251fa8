package r4;

import x4.k2_2;

/**
 * Stand-in for the Google Mobile Ads request of an app-open ad and its builder, as this app's
 * code calls them; field a is its contents. No ad is ever served here.
 */
public final class a {
    public final k2_2 a = new k2_2();

    public a(a_2 builder) {
    }

    /** The request builder. */
    public static final class a_2 {
        public a_2() {
        }
    }
}
