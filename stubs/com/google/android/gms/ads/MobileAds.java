package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads MobileAds entry point: there is nothing to set up, since no
 * ad is ever served here.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /** Calls the listener back once, on the main looper. */
    public static void initialize(Context context, v4.b_2 listener) {
        // Starts no SDK, unlike the real initialize.
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
