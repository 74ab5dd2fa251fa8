/*
 * On c, hides the FrameLayout and inflates R.layout.google_native1 as a NativeAdView. It records
 * the vu object in the shared AdsHelper.exitNativeAd and passes it to AdsHelper.bindExitAd with
 * the view and Activity. The view then replaces the container's children.
 * InterstitialClickListener and InterstitialFailureListener later clear the same field.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bluetooth.autoconnect.headset.connecter.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import y5.vu;

public final class NativeAdCallback implements e5.b_2.c_2 {

    public final FrameLayout frameLayout;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdCallback(Activity activity, ViewGroup container, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.activity = activity;
        this.container = container;
    }

    // Native ad loaded.
    @Override
    public final void c(vu nativeAd) {
        Log.d("ELLIEEE777", "NativeAdsID1 Loading:555 ");
        frameLayout.setVisibility(View.GONE);
        // Inflated with a null root, so the layout's own root layout params are not applied; the
        // container's default params apply on addView.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native1, null);
        AdsHelper.exitNativeAd=nativeAd;
        AdsHelper.bindExitAd(nativeAd, adView, activity);
        container.removeAllViews();
        container.addView(adView);
    }
}
