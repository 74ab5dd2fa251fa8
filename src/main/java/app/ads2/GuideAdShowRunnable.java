/*
 * Calls e on the stored AdsHelper.splashAd for a guide activity, using the same lifecycle check as
 * GuideAdLoadCallback.w. It expects splashAd to be set when run.
 */
package app.ads2;

import androidx.activity.ComponentActivity;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

import app.ads.AdsHelper;

public final class GuideAdShowRunnable implements Runnable {

    public final Guide_Activity activity;

    public GuideAdShowRunnable(Guide_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This widens the reference to ComponentActivity, which is enough for getLifecycle and e.
        ComponentActivity activity = this.activity;
        // Only show the ad while the activity is at least started
        if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            AdsHelper.splashAd.e(activity);
        }
    }
}
