package app.ads2;

import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

/**
 * Receives the outcome of the splash ad load for Splash_Activity. On w, the object is stored in
 * the activity's interstitialAd field and e is called only while the activity is at least STARTED.
 * On u, the field is cleared and openNextScreen is called, so a failed load still advances.
 */
public final class SplashAdLoadCallback extends a5.b_2 {

    public final Splash_Activity activity;

    @Override
    public final void u(q4.j_2 adError) {
        Log.d("JORDAN96", "onAdFailedToShowFullScreenContent: failllllllll" + adError);
        this.activity.interstitialAd = null;
        this.activity.openNextScreen();
    }

    @Override
    public final void w(Object ad) {
        a5.a fullScreenAd = (a5.a) ad;
        Splash_Activity splashActivity = this.activity;
        splashActivity.interstitialAd = fullScreenAd;
        // Below STARTED, e is skipped and the ad stays in interstitialAd, with its callback still
        // attached by c below.
        if (splashActivity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            splashActivity.interstitialAd.e(splashActivity);
        }
        // The returned callback navigates on t and v and clears interstitialAd on v and x.
        splashActivity.interstitialAd.c(new SplashAdCallback(this));
    }

    public SplashAdLoadCallback(Splash_Activity activity) {
        this.activity = activity;
    }
}
