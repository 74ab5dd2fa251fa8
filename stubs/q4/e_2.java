package q4;

/**
 * Stand-in for the Google Mobile Ads AdRequest and its builder, as this app's code calls them:
 * a request with default options. No ad is ever served here.
 */
public final class e_2 {
    public e_2(a builder) {
    }

    /** The request builder. */
    public static final class a {
        public a() {
        }
    }
}
