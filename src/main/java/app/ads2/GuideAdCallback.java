/*
 * Handles the follow-up calls for an ad loaded by GuideAdLoadCallback, reading the activity and
 * permissionClass through owner. When t runs, it posts navigation to the UI thread. When v runs,
 * it navigates directly. When x runs, it clears the shared AdsHelper.splashAd.
 */
package app.ads2;

import android.util.Log;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

public final class GuideAdCallback extends e.c_2 {

    public final GuideAdLoadCallback owner;

    public GuideAdCallback(GuideAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void t() {
        Log.d("TAG", "The ad was dismissed.");
        Log.d("HELLOOOOOOOOOOOO", "onAdLoaded: ad 1 inter guige loded");
        // This runs through runOnUiThread, so the flag reset and the activity start happen
        // together on the activity's UI thread.
        Runnable openNext = new Runnable() {
            @Override
            public final void run() {
                // Resets the flag that GuideAdLoadCallback.w set to true when the ad arrived.
                BluetoothUtils.isReady = false;
                AdsHelper.startActivityClearTop(owner.activity, owner.permissionClass);
            }
        };
        this.owner.activity.runOnUiThread(openNext);
    }

    @Override
    public final void v(q4.a adError) {
        Log.d("TAG", "The ad failed to show.");
        Log.d("HELLOOOOOOOOOOOO", "onAdLoaded: ad 1 inter guige fail");
        AdsHelper.startActivityClearTop(owner.activity, owner.permissionClass);
    }

    @Override
    public final void x() {
        // Empties the static slot that GuideAdLoadCallback.w filled.
        AdsHelper.splashAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
