/*
 * Keeps the result of a load in AdsHelper.appOpenAd. w stores the loaded object and u clears it,
 * so the slot holds only the latest successful load.
 */
package app.ads2;

import android.util.Log;

import app.ads.AdsHelper;

public final class InterstitialLoadCallback extends a5.b_2 {
    @Override
    public final void u(q4.j_2 loadAdError) {
        Log.d("CASEY22", "onAdFailedToLoad: " + loadAdError.a);
        // A failed load also discards any earlier ad held in the slot.
        AdsHelper.appOpenAd = null;
    }

    @Override
    public final void w(Object obj) {
        a5.a fullScreenAd = (a5.a) obj;
        Log.d("CASEY22", "interstitialAd" + fullScreenAd);
        AdsHelper.appOpenAd = fullScreenAd;
    }
}
