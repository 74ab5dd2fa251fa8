/*
 * Handles the follow-up calls for the splash ad that SplashAdLoadCallback loaded, reaching
 * Splash_Activity through owner. When t runs, openNextScreen is posted to the UI thread. When v
 * runs, interstitialAd is cleared and openNextScreen is called directly. When x runs, only the
 * field is cleared.
 */
package app.ads2;

import android.util.Log;

import app.util2.BluetoothUtils;

public final class SplashAdCallback extends e.c_2 {

    public final SplashAdLoadCallback owner;

    @Override
    public final void v(q4.a adError) {
        Log.d("JORDAN96", "onAdFailedToShowFullScreenContent: failllllllll");
        // Clears the stored ad and moves on, as on dismissal.
        this.owner.activity.interstitialAd = null;
        this.owner.activity.openNextScreen();
    }

    @Override
    public final void x() {
        Log.d("JORDAN96", "onAdFailedToShowFullScreenContent: failllllllll");
        // Also clears the stored ad; t and v move on to the next screen.
        this.owner.activity.interstitialAd = null;
    }

    public SplashAdCallback(SplashAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void t() {
        Log.d("ORANGEEE", "The ad was dismissed.");
        Log.d("JORDAN96", "++++++++++++:==================== ");
        // Navigation goes through runOnUiThread. Unlike v, t does not clear interstitialAd itself.
        Runnable openNext = new Runnable() {
            @Override
            public final void run() {
                Log.d("JORDAN96", "//////////////:==================== ");
                boolean ready = BluetoothUtils.isReady;
                owner.activity.openNextScreen();
            }
        };
        this.owner.activity.runOnUiThread(openNext);
    }
}
