/*
 * Does the same navigation as GuideAdCallback, but is built directly from a Guide_Activity with
 * the target fixed to Permission_Activity. When t runs, it posts the start of that activity to the
 * UI thread. When v runs, it starts that activity immediately. When x runs, it clears
 * AdsHelper.splashAd. Unlike GuideAdCallback, it leaves BluetoothUtils.isReady unchanged.
 */
package app.ads2;

import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

public final class GuideAdFailureCallback extends e.c_2 {

    public final Guide_Activity activity;
    public final Class permissionClass;

    public GuideAdFailureCallback(Guide_Activity activity) {
        this.activity = activity;
        this.permissionClass = Permission_Activity.class;
    }

    @Override
    public final void t() {
        // The activity is started on the UI thread through runOnUiThread, in the same way
        // GuideAdCallback.t does it.
        Runnable openNext = new Runnable() {
            @Override
            public final void run() {
                boolean ready = BluetoothUtils.isReady;

                AdsHelper.startActivityClearTop(activity, permissionClass);
            }
        };
        this.activity.runOnUiThread(openNext);
    }

    @Override
    public final void v(q4.a adError) {
        // Moves on as on dismissal, since Next on the last page would only retry the same ad.
        Log.d("HELLOOOOOOOOOOO", "onAdFailedToShowFullScreenContent: fail inter guide 1");
        AdsHelper.startActivityClearTop(activity, permissionClass);
    }

    @Override
    public final void x() {
        // Empties the static slot that holds the guide ad.
        AdsHelper.splashAd = null;
    }
}
