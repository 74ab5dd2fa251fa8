package q4;

import android.content.Context;

import x4.b3_2;
import x4.g0_2;
import x4.s3_2;

import y5.xu;

/**
 * Stand-in for the Google Mobile Ads AdLoader and its builder, as this app's code calls them. No
 * ad ever fills: a load tells the ad listener, on the main looper, that it failed.
 */
public final class d_2 {
    private final b3_2 loader;

    public d_2(Context context, b3_2 loader) {
        this.loader = loader;
    }

    /** Loads a native ad. */
    public void a(e_2 request) {
        loader.load();
    }

    /** The loader builder; field b is the internal builder that takes the options. */
    public static final class a {
        public final g0_2 b = new g0_2();
        private final Context context;

        public a(Context context, String adUnitId) {
            this.context = context;
        }

        /** For native ads, with this loaded listener. */
        public void b(e5.b_2.c_2 listener) {
            b.z3(new xu(listener));
        }

        /** With this ad listener. */
        public void c(c_2 listener) {
            b.l3(new s3_2(listener));
        }

        /** Builds the loader. */
        public d_2 a() {
            return new d_2(context, b.c());
        }
    }
}
