package q4;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads AdView, as this app's code calls it: an empty banner view
 * that never fills (see i_2).
 */
public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
