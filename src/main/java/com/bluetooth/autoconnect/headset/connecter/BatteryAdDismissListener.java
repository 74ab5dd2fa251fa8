/*
 * Handles the end of an ad shown from BatteryIndicatorHome_Activity: whichever way the ad ends,
 * the user is sent on to the callback's targetClass with startActivityClearTop. The callback
 * object supplies the activity, the loading dialog and the target, and this listener resets the
 * static ad fields in AdsHelper and BluetoothUtils.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

public final class BatteryAdDismissListener extends e.c_2 {
    public final BatteryIndicatorHome_Activity.AdLoadCallback adLoadCallback;

    public BatteryAdDismissListener(BatteryIndicatorHome_Activity.AdLoadCallback adLoadCallback) {
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public final void t() {
        Log.d("TAG", "The ad was dismissed.");
        // Posted to the UI thread so the static resets and the navigation run there, whatever
        // thread this method is called on.
        this.adLoadCallback.activity.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                BluetoothUtils.isReady = false;
                BluetoothUtils.pendingCount = 0;
                Splash_Activity.onAdClosed(BatteryAdDismissListener.this.adLoadCallback.activity);
                AdsHelper.startActivityClearTop(BatteryAdDismissListener.this.adLoadCallback.activity, BatteryAdDismissListener.this.adLoadCallback.targetClass);
            }
        });
    }

    @Override
    public final void v(q4.a adError) {
        Log.d("TAG", "The ad failed to show.");
        this.adLoadCallback.dialog.dismiss();
        // AdsHelper.appOpenAd is cleared on this path and in the method below, so a used ad is not
        // kept for reuse.
        AdsHelper.appOpenAd = null;
        AdsHelper.startActivityClearTop(this.adLoadCallback.activity, this.adLoadCallback.targetClass);
    }

    @Override
    public final void x() {
        BatteryAdDismissListener listener = BatteryAdDismissListener.this;
        listener.adLoadCallback.dialog.dismiss();
        AdsHelper.appOpenAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
