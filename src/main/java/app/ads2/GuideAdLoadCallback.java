/*
 * Receives the outcome of the guide ad load for a Guide_Activity. On w, the loaded object is
 * stored in AdsHelper.splashAd and BluetoothUtils.isReady is set. It calls e only when the
 * activity is started, then attaches a GuideAdCallback through c. On u, the slot is cleared and
 * the app moves on to Permission_Activity.
 */
package app.ads2;

import androidx.activity.ComponentActivity;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

public final class GuideAdLoadCallback extends a5.b_2 {

    public final Guide_Activity activity;
    public final Class permissionClass;

    @Override
    public final void w(Object obj) {
        a5.a fullScreenAd = (a5.a) obj;
        AdsHelper.splashAd = fullScreenAd;
        BluetoothUtils.isReady = true;
        ComponentActivity activity = this.activity;
        // When the activity is below STARTED, for example in the background, e is skipped and the
        // ad stays in splashAd, where GuideAdShowRunnable can use it later.
        if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            AdsHelper.splashAd.e(activity);
        }
        // This loader is passed as the owner, so the callback reuses its activity and
        // permissionClass.
        AdsHelper.splashAd.c(new GuideAdCallback(this));
    }

    public GuideAdLoadCallback(Guide_Activity activity) {
        this.activity = activity;
        this.permissionClass = Permission_Activity.class;
    }

    @Override
    public final void u(q4.j_2 loadAdError) {
        // A failed load still advances, so the user is never left waiting on the guide.
        AdsHelper.splashAd = null;
        AdsHelper.startActivityClearTop(activity, permissionClass);
    }
}
