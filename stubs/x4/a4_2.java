package x4;

import android.content.Context;

/**
 * Stand-in for a Google Mobile Ads internal (the request as handed to the ad manager), as this
 * app's code calls it. No ad is ever served here.
 */
public final class a4_2 {
    /** Makes the request for this context. */
    public static a4_2 a(Context context, k2_2 requestInfo) {
        return new a4_2();
    }
}
