package q4;

/**
 * Stand-in for the Google Mobile Ads LoadAdError, as this app's code calls it: what every load
 * reports here, since no ad is ever served.
 */
public final class j_2 extends a {
    public j_2(int code, String message) {
        super(code, message);
    }

    /** The error of a load that found no ad (code 3). */
    public static j_2 noFill() {
        return new j_2(3, "No fill");
    }
}
