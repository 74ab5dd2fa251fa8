package x4;

import android.content.Context;

import y5.bs;

/**
 * Stand-in for a Google Mobile Ads internal (the creator of a native-ad loader builder), as this
 * app's code calls it: d(..) gives a g0_2. No ad is ever served here.
 */
public final class j_2 {
    public j_2(n_2 client, Context context, String adUnitId, bs adapterFactory) {
    }

    /** Creates the loader builder (a g0_2). */
    public Object d(Context context, boolean remote) {
        return new g0_2();
    }
}
