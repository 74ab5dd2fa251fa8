package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the loader's ad-listener end), as this app's code
 * calls it: this plain one tells no one; s3_2 passes the failure on to an AdListener.
 */
public class c3_2 {
    public c3_2() {
    }

    /** The load failed. */
    public void failed(q4.j_2 error) {
    }
}
