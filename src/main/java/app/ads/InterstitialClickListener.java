/*
 * Ties two q4.c_2 overrides to the shared static AdsHelper.exitNativeAd, which AdCacheSetter and
 * NativeAdCallback also write. The A override logs, clears the field, and calls
 * AdsHelper.showExitNativeAd with all five constructor views. The b override clears the field and
 * hides the FrameLayout and RelativeLayout.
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

public final class InterstitialClickListener extends q4.c_2 {

    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final Activity activity;
    public final ViewGroup container;
    public final LinearLayout linearLayout;

    public InterstitialClickListener(Activity activity, ViewGroup container, FrameLayout frameLayout, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.activity = activity;
        this.container = container;
        this.linearLayout = linearLayout;
    }

    // Ad clicked.
    @Override
    public final void A() {
        Log.d("ELLIEEE777", "onAdClicked:556 ");
        // This must come before showExitNativeAd, so the call never begins with the previous
        // object still in the field.
        AdsHelper.exitNativeAd=null;
        AdsHelper.showExitNativeAd(activity, container, frameLayout,linearLayout, relativeLayout);
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        // Cleared first, so no earlier object stays cached after b, whatever then happens to the
        // views.
        AdsHelper.exitNativeAd=null;
        frameLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        Log.d("ELLIEEE777", "onAdFailedToLoad:55 ");
    }


}
