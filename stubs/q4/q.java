package q4;

/**
 * Stand-in for the Google Mobile Ads VideoController, as this app's code calls it. No ad is ever
 * served here, so no controller is ever handed out.
 */
public abstract class q {
    /** Whether the ad has video content. */
    public abstract boolean a();

    /** Sets the video lifecycle callbacks. */
    public abstract void b(a callbacks);

    /** The video lifecycle callbacks; a() is "video ended". */
    public abstract static class a {
        public void a() {
        }
    }
}
