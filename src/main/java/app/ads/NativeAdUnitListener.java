/*
 * Handles c for the language field. It hides the FrameLayout, inflates R.layout.google_native1
 * into a NativeAdView, and keeps the object in AdsHelper.languageNativeAd, which PrimaryAdListener
 * clears. It then binds the object with AdsHelper.bindLanguageAd and puts the view into the
 * emptied container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bluetooth.autoconnect.headset.connecter.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import y5.vu;

public final class NativeAdUnitListener implements e5.b_2.c_2 {

    public final FrameLayout frameLayout;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdUnitListener(Activity activity, ViewGroup container, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.activity = activity;
        this.container = container;
    }

    // Native ad loaded.
    @Override
    public final void c(vu nativeAd) {
        frameLayout.setVisibility(View.GONE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.google_native1, null);
        AdsHelper.languageNativeAd=nativeAd;
        AdsHelper.bindLanguageAd(nativeAd, adView, activity);
        // Emptying the container first leaves the new view as its only child; otherwise each c
        // call would add one more.
        container.removeAllViews();
        container.addView(adView);

    }
}
