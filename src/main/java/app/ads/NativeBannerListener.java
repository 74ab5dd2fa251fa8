/*
 * Hides views when its q4.c_2 overrides run. The d override hides the FrameLayout and logs its
 * visibility. The b override hides both the FrameLayout and the container and logs field b of the
 * error. The other overrides, a, A and e, are empty.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class NativeBannerListener extends q4.c_2 {
    public final FrameLayout frameLayout;
    /**
     * Typed as ViewGroup, but filled from the RelativeLayout constructor parameter.
     */
    public final ViewGroup container;

    public NativeBannerListener(FrameLayout frameLayout, RelativeLayout container) {
        this.frameLayout = frameLayout;
        this.container = container;
    }

    // Ad loaded.
    @Override
    public final void d() {
        frameLayout.setVisibility(View.GONE);
        // Logs the value just set, so View.GONE, which is 8, is expected here.
        Log.d("MARTHA", "onAdLoaded: " + frameLayout.getVisibility());
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        frameLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        Log.e("ADAPTI", "onAdFailedToLoad: " + loadAdError.b);
    }

    @Override
    public final void a() {

    }

    // Ad clicked.
    @Override
    public final void A() {

    }

    @Override
    public final void e() {

    }
}
