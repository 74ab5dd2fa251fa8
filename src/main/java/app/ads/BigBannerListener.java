/*
 * Hides views in response to q4.c_2 overrides, logging a debug line first in each. The d override
 * hides only the FrameLayout, while b also hides the RelativeLayout, so the whole area disappears.
 * The a, A and e overrides are empty.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class BigBannerListener extends q4.c_2 {

    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;

    public BigBannerListener(FrameLayout frameLayout, RelativeLayout relativeLayout) {
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
    }

    // Ad loaded.
    @Override
    public final void d() {
        Log.d("OTTO", "BigBanner_ID1 onAdLoaded: ");
        frameLayout.setVisibility(View.GONE);
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        Log.d("OTTO", "BigBanner_ID1 onAdFailedToLoad: " + loadAdError.a);
        frameLayout.setVisibility(View.GONE);
        // With GONE on the RelativeLayout as well, the area takes no layout space rather than
        // leaving a blank gap.
        relativeLayout.setVisibility(View.GONE);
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
