/*
 * Implements c of e5.b_2.c_2 to display a received vu object. It hides the FrameLayout, inflates
 * R.layout.google_ad_native_medium into a NativeAdView, and stores the object in
 * AdsHelper.guideNativeAd. It then binds through AdsHelper.bindGuideAd and makes the view the
 * container's only child.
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

public final class NativeAdBinder implements e5.b_2.c_2 {

    public final FrameLayout frameLayout;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdBinder(Activity activity, ViewGroup container, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.activity = activity;
        this.container = container;
    }

    // Native ad loaded.
    @Override
    public final void c(vu nativeAd) {
        Log.e("SARAHHHHHHHHH", "Small NativeAdsID1 Loading: ad 1 ");
        frameLayout.setVisibility(View.GONE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_ad_native_medium, null);
        // Stored before bindGuideAd runs; that call receives only the view and the Activity, not
        // the object itself.
        AdsHelper.guideNativeAd=nativeAd;
        AdsHelper.bindGuideAd(adView, activity);
        // Removing old children first keeps a single ad view in the container when c runs again.
        container.removeAllViews();
        container.addView(adView);
    }
}
