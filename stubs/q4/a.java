package q4;

/**
 * Stand-in for the Google Mobile Ads AdError, as this app's code calls it: an error code and
 * message. No ad is ever served here.
 */
public class a {
    /** The error code. */
    public final int a;
    /** The error message. */
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
