package x4;

import android.content.Context;

import y5.bs;

/**
 * Stand-in for a Google Mobile Ads internal (the creator of an app-open ad manager), as this
 * app's code calls it: d(..) gives a k0_2. No ad is ever served here.
 */
public final class g_2 {
    public g_2(n_2 client, Context context, b4_2 adSize, String adUnitId, bs adapterFactory) {
    }

    /** Creates the ad manager (a k0_2). */
    public Object d(Context context, boolean remote) {
        return new k0_2();
    }
}
