/*
 * Adjusts two views given at construction when its q4.c_2 overrides run. The d override hides the
 * FrameLayout. The b override also replaces the container's layout params. The a, A and e
 * overrides have empty bodies, so they do nothing and the superclass versions of those methods are
 * not run.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class AdaptiveBannerListener extends q4.c_2 {

    public final FrameLayout frameLayout;
    /**
     * Declared as ViewGroup, although the constructor only accepts a LinearLayout for it.
     */
    public final ViewGroup container;

    public AdaptiveBannerListener(FrameLayout frameLayout, LinearLayout container) {
        this.frameLayout = frameLayout;
        this.container = container;
    }

    // Ad loaded.
    @Override
    public final void d() {
        frameLayout.setVisibility(View.GONE);

    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        Log.d("TOMMYYYYYYY","onAdFailedToLoad: fail 1..............");
        // These new params set width MATCH_PARENT and height WRAP_CONTENT, replacing whatever
        // sizing the container had, such as a fixed height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(params);
        frameLayout.setVisibility(View.GONE);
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
