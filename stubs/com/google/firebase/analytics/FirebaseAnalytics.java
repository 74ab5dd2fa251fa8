package com.google.firebase.analytics;

import android.content.Context;

import e6.g2_2;

/**
 * Stand-in for Firebase Analytics, as this app's code calls it: records nothing.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event recorder. */
    public final g2_2 a = new g2_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
