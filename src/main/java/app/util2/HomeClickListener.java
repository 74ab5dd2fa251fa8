/*
 * Opens the paired-device picker for a result under deviceSelectRequest, sometimes behind an ad.
 * Offline it opens the picker directly. Online it bumps the shared BluetoothUtils.pendingCount
 * and, once that reaches AdsHelper.getLaunchCount, hands the launch to launchWithLoadedAd when
 * AdsHelper.appOpenAd is set, or to launchWithAdLoad otherwise.
 */
package app.util2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.BattetyPairedDevice_Activity;

public final class HomeClickListener implements View.OnClickListener {
    public final BatteryIndicatorHome_Activity activity;

    public HomeClickListener(BatteryIndicatorHome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BatteryIndicatorHome_Activity activity = this.activity;
        if (!AdsHelper.isNetworkAvailable(activity)) {
            activity.startActivityForResult(new Intent(activity, BattetyPairedDevice_Activity.class), activity.deviceSelectRequest);
        } else if (++BluetoothUtils.pendingCount >= AdsHelper.getLaunchCount(activity)) {
            Log.d("BHUMIII33", "onClick:if homeclick emulator ");
            Log.d("NIKUU", "onClick: " + AdsHelper.getLaunchCount(activity) );

            if (AdsHelper.appOpenAd != null) {
                Log.d("BHUMIII33", "onClick:mHomeInterstitialAd emulator ");

                activity.launchWithLoadedAd(BattetyPairedDevice_Activity.class);
            } else {
                Log.d("BHUMIII33", "onClick:else mHomeInterstitialAd emulator ");

                activity.launchWithAdLoad(BattetyPairedDevice_Activity.class);
            }
        } else {
            Log.d("BHUMIII33", "onClick:else homeclick emulator");

            activity.startActivityForResult(new Intent(activity, BattetyPairedDevice_Activity.class), activity.deviceSelectRequest);
        }
    }
}
