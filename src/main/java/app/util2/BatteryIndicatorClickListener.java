/*
 * Logs an event with three fixed labels through AdsHelper when clicked, then asks the main
 * activity to open the battery indicator screen through launchWithInterstitial. The log call
 * always comes before the launch request.
 */
package app.util2;

import android.view.View;

import app.ads.AdsHelper;
import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class BatteryIndicatorClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BatteryIndicatorClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.logEvent(activity, "battery_indicator_click", "battery_indicator_screen", "battery_indicator");
        activity.launchWithInterstitial(BatteryIndicatorHome_Activity.class);
    }
}
