/*
 * Handles the outcomes of showing the ad that AdLoadListener stored in AdsHelper.appOpenAd,
 * reading that listener's dialog, activity and adClass. Both t and v end by starting adClass
 * through AdsHelper.startActivityClearTop, and t first resets BluetoothUtils state and opens the
 * main screen on the UI thread. x only dismisses the dialog and clears the stored ad.
 */
package app.util2;

import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

import app.ads.AdsHelper;

public final class AdFullScreenCallback extends e.c_2 {
    public final AdLoadListener loader;
    public AdFullScreenCallback(AdLoadListener fullScreenContentCallbackManager) {
        this.loader = fullScreenContentCallbackManager;
    }

    @Override
    public final void t() {
        Log.d("TAG", "The ad was dismissed.");
        this.loader.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // isReady was set true by AdLoadListener.w when the ad loaded; it and pendingCount
                // are reset before either screen opens.
                BluetoothUtils.isReady = false;
                BluetoothUtils.pendingCount = 0;
                AdFullScreenCallback adFullScreenCallback = AdFullScreenCallback.this;
                Splash_Activity.openMainScreen(adFullScreenCallback.loader.activity);
                AdLoadListener adLoadListener = adFullScreenCallback.loader;
                AdsHelper.startActivityClearTop(adLoadListener.activity, adLoadListener.adClass);
            }
        });
    }

    @Override
    public final void v(q4.a adError) {
        Log.d("TAG", "The ad failed to show.");
        AdLoadListener adLoadListener = this.loader;
        adLoadListener.dialog.dismiss();
        AdsHelper.appOpenAd = null;
        AdsHelper.startActivityClearTop(adLoadListener.activity, adLoadListener.adClass);
    }

    @Override
    public final void x() {
        this.loader.dialog.dismiss();
        AdsHelper.appOpenAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
