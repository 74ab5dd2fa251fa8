/*
 * Handles the same three callbacks as AdFullScreenCallback but holds its own dialog, activity and
 * target class. t resets BluetoothUtils.pendingCount, then opens the main screen and adClass on
 * the UI thread; v dismisses the dialog, logs, and opens adClass; x only clears
 * AdsHelper.appOpenAd. Unlike AdFullScreenCallback, t leaves isReady untouched and x does not
 * dismiss the dialog.
 */
package app.util2;

import android.app.Dialog;
import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

import app.ads.AdsHelper;

public final class AdLoadCallbackHandler extends e.c_2 {
    public final Dialog dialog;
    public final Class adClass;
    public final MainActivity activity;

    @Override
    public final void t() {
        Runnable runnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BluetoothUtils.pendingCount = 0;
                Splash_Activity.openMainScreen(AdLoadCallbackHandler.this.activity);
                AdsHelper.startActivityClearTop(AdLoadCallbackHandler.this.activity, AdLoadCallbackHandler.this.adClass);
            }
        };
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void v(q4.a adError) {
        this.dialog.dismiss();
        Log.d("JORAL", "loadadmobads_ID1: nulllll");
        AdsHelper.startActivityClearTop(this.activity, this.adClass);
    }

    @Override
    public final void x() {
        AdsHelper.appOpenAd = null;
    }

    public AdLoadCallbackHandler(Dialog dialog, MainActivity mainActivity, Class cls) {
        this.activity = mainActivity;
        this.adClass = cls;
        this.dialog = dialog;
    }
}
