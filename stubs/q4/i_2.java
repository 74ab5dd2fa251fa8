package q4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads BaseAdView (banner view), as this app's code calls it: an
 * empty view. No ad ever fills: each load tells the listener set at that time, on the main
 * looper, that the load failed; nothing is shown.
 */
public abstract class i_2 extends FrameLayout {
    private c_2 adListener;

    protected i_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.adListener = listener;
    }

    /** Loads an ad: reports "no fill" to the listener, which callers may set after this call. */
    public void a(e_2 request) {
        // Posts the failure even with no ad size or unit ID set, where the real view's loadAd
        // throws IllegalStateException.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.b(j_2.noFill());
            }
        });
    }
}
