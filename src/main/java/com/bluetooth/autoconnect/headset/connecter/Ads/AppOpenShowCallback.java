/*
 * Reacts to the display of an app-open ad started from MyApplication.onMoveToForeground. When the
 * ad is dismissed or cannot be displayed, it drops the used ad, clears isShowingAd and asks the
 * manager to load the next one for the activity it was built with, so a fresh ad can be ready for
 * the following foreground start.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads;

import android.app.Activity;
import android.util.Log;

import app.util2.BluetoothUtils;

import app.ads.AdsHelper;

public final class AppOpenShowCallback extends e.c_2 {
    public final Activity activity;
    public final MyApplication.AppOpenCallback callback;
    public final MyApplication.AppOpenAdManager manager;

    public AppOpenShowCallback(MyApplication.AppOpenAdManager appOpenAdManager, EmptyAppOpenCallback appOpenCallback, Activity activity) {
        this.manager = appOpenAdManager;
        this.callback = appOpenCallback;
        this.activity = activity;
    }

    @Override
    public final void t() {
        MyApplication.AppOpenAdManager appOpenAdManager = this.manager;
        // appOpenAd must be nulled before loadAd, because loadAd does nothing while an ad is still
        // held.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void v(q4.a adError) {
        MyApplication.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        // The id is cleared for the activity MyApplication is tracking, which can differ from the
        // activity this callback was built with.
        Activity current = appOpenAdManager.outer.currentActivity;
        boolean isReady = BluetoothUtils.isReady;
        AdsHelper.saveAppOpenAdId(current, "");
        appOpenAdManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.b);
        appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void x() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
