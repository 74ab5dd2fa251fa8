/*
 * Receives the result of loading an ad. On failure, u dismisses the loading dialog, clears
 * AdsHelper.appOpenAd and opens adClass directly. On success, w stores the loaded object as
 * AdsHelper.appOpenAd, sets BluetoothUtils.isReady and dismisses the dialog. It calls e on the ad
 * only when the activity is at least STARTED, then attaches a new AdFullScreenCallback built from
 * this listener through c.
 */
package app.util2;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

import app.ads.AdsHelper;

public final class AdLoadListener extends a5.b_2 {
    public final Dialog dialog;
    public final Class adClass;
    public final MainActivity activity;
    @Override
    public final void u(q4.j_2 loadAdError) {
        this.dialog.dismiss();
        AdsHelper.appOpenAd = null;
        AdsHelper.startActivityClearTop(this.activity, this.adClass);
    }

    @Override
    public final void w(Object obj) {
        AdsHelper.appOpenAd = (a5.a) obj;
        BluetoothUtils.isReady = true;
        this.dialog.dismiss();
        ComponentActivity componentActivity = this.activity;
        if (componentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AdsHelper.appOpenAd.e(componentActivity);
        }
        AdsHelper.appOpenAd.c(new AdFullScreenCallback(this));
    }

    public AdLoadListener(Dialog dialog, MainActivity mainActivity, Class cls) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.adClass = cls;
    }
}
