/*
 * Overrides only b, where it sets the shared AdsHelper.exitNativeAd to null.
 */
package app.ads;

import androidx.annotation.NonNull;

public final class InterstitialFailureListener extends q4.c_2 {


    // Ad failed to load.
    @Override
    public final void b(@NonNull q4.j_2 loadAdError) {
        AdsHelper.exitNativeAd = null;
    }
}
