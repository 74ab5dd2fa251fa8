/*
 * Saves each vu passed to c into the shared static AdsHelper.exitNativeAd, overwriting whatever
 * value was there before.
 */
package app.ads;

import androidx.annotation.NonNull;

import y5.vu;

public final class AdCacheSetter implements e5.b_2.c_2 {
    // Native ad loaded.
    @Override
    public final void c(@NonNull vu nativeAd) {
         AdsHelper.exitNativeAd= nativeAd;
    }
}
