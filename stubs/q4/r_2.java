package q4;

/**
 * Stand-in for the Google Mobile Ads VideoOptions and its builder, as this app's code calls
 * them. No ad (and so no video) is ever served here.
 */
public final class r_2 {
    public r_2(a builder) {
    }

    /** The options builder; field a is "start muted". */
    public static final class a {
        public boolean a = true;

        public a() {
        }
    }
}
