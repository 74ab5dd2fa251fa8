/*
 * Handles views the same way as GuideBannerListener, but d logs the id returned by
 * AdsHelper.getCurrencyBannerId instead. The d override hides the FrameLayout, and b hides both
 * the FrameLayout and the RelativeLayout. The a, A and e overrides have empty bodies, so they
 * neither act nor reach the superclass.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SmallBannerListener extends q4.c_2 {

    public final Activity activity;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;

    public SmallBannerListener(Activity activity, FrameLayout frameLayout, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
    }

    // Ad loaded.
    @Override
    public final void d() {

        // The Activity is used only for this log call; no view depends on it.
        Log.d("OTTO", "Guide_Banner_ID1: " + AdsHelper.getCurrencyBannerId(activity));

        Log.d("OTTO", "SmallBanner_ID1 onAdLoaded: ");
        frameLayout.setVisibility(View.GONE);
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        Log.d("OTTO", "SmallBanner_ID1 onAdFailedToLoad: " + loadAdError.a);
       frameLayout.setVisibility(View.GONE);
        // With the RelativeLayout also GONE, the banner area takes no layout space after b.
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
