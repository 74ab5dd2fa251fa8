/*
 * Manages the shared static AdsHelper.pairedDeviceNativeAd, which NativeAdDelegate sets. The b
 * override clears the field and hides three views: the RelativeLayout, the container and the
 * FrameLayout. The A override clears the field and calls AdsHelper.showPairedDeviceNativeAd with
 * all five constructor views. Unlike the banner listeners, this class overrides only b and A.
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

public final class MediumBannerListener extends q4.c_2 {

    public final RelativeLayout relativeLayout;
    public final ViewGroup container;
    public final FrameLayout frameLayout;
    public final Activity activity;
    public final LinearLayout linearLayout;

    public MediumBannerListener(Activity activity, ViewGroup container, FrameLayout frameLayout, LinearLayout linearLayout, RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
        this.container = container;
        this.frameLayout = frameLayout;
        this.activity = activity;
        this.linearLayout = linearLayout;
    }

    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        // The field is cleared before any view changes, so it is null even if hiding a view fails.
        AdsHelper.pairedDeviceNativeAd=null;
        Log.d("GGGGGG", "onAdFailedToLoad: ");
        relativeLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
    }

    // Ad clicked.
    @Override
    public final void A() {
        // Cleared before showPairedDeviceNativeAd, so that call never sees the old object in the
        // field.
        AdsHelper.pairedDeviceNativeAd=null;
        AdsHelper.showPairedDeviceNativeAd(activity, container, frameLayout,linearLayout, relativeLayout);

    }
}
