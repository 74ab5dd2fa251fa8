/*
 * Handles two q4.c_2 overrides around the shared static AdsHelper.guideNativeAd, which
 * NativeAdBinder fills. The A override discards the stored value and calls
 * AdsHelper.showGuideNativeAd with the same five views the listener was built with. The b override
 * hides the FrameLayout and RelativeLayout and clears the field. Only A reads activity, container
 * and linearLayout.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class HistoryAdListener extends q4.c_2 {

    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final Activity activity;
    public final ViewGroup container;
    public final LinearLayout linearLayout;

    public HistoryAdListener(Activity activity, ViewGroup container, FrameLayout frameLayout, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.activity = activity;
        this.container = container;
        this.linearLayout = linearLayout;
    }

    // Ad clicked.
    @Override
    public final void A() {
        // Cleared before showGuideNativeAd runs, so that call starts with null in the field rather
        // than the earlier object.
        AdsHelper.guideNativeAd=null;
        AdsHelper.showGuideNativeAd(activity, container, frameLayout,linearLayout, relativeLayout);
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        frameLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        AdsHelper.guideNativeAd=null;
        Log.d("SARAHHHHHHHHH", "onAdFailedToLoad: fail hiatory 1");
    }


}
