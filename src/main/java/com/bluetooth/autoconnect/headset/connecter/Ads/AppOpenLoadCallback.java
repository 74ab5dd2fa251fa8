/*
 * Receives the outcome of an app-open ad request started by AppOpenAdManager.loadAd and writes it
 * back into that manager's shared fields. On the error path it also stores an empty app-open ad id
 * through AdsHelper for the context it was built with.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.util2.BluetoothUtils;

import app.ads.AdsHelper;

import q4.j_2;

public final class AppOpenLoadCallback extends s4.a.a_2 {
    public final Context context;
    public final MyApplication.AppOpenAdManager manager;

    public AppOpenLoadCallback(MyApplication.AppOpenAdManager appOpenAdManager, Activity activity) {
        this.manager = appOpenAdManager;
        this.context = activity;
    }

    /**
     * Clearing isLoadingAd lets the next loadAd call start a fresh request, since loadAd returns
     * early while the flag is set.
     */
    @Override
    public final void u(j_2 loadAdError) {
        Log.d("TEOVAN", "onAdFailedToLoad: appopen fail");
        MyApplication.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.isLoadingAd = false;
        boolean isReady = BluetoothUtils.isReady;
        AdsHelper.saveAppOpenAdId(this.context, "");
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.a);
    }

    @Override
    public final void w(Object obj) {
        s4.a appOpenAd = (s4.a) obj;
        MyApplication.AppOpenAdManager appOpenAdManager = this.manager;
        // Holding the ad here makes the next onMoveToForeground use it instead of loading another.
        appOpenAdManager.appOpenAd = appOpenAd;
        appOpenAdManager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
