package e5;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads NativeAd, its loaded listener, image and media content, as
 * this app's code calls them. No ad ever fills, so no native ad exists.
 */
public abstract class b_2 {
    /** The body text. */
    public abstract String a();

    /** The call-to-action text. */
    public abstract String b();

    /** The headline. */
    public abstract String c();

    /** The icon. */
    public abstract Image d();

    /** The media content. */
    public abstract MediaContent e();

    /** Told when a native ad has loaded; never called here. */
    public interface c_2 {
        void c(y5.vu nativeAd);
    }

    /** An image of the ad; field b is its drawable. */
    public static class Image {
        public Drawable b;
    }

    /** The media content of the ad; a() is its video controller. */
    public interface MediaContent {
        q4.q a();
    }
}
