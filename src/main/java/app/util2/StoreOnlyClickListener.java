/*
 * Tracks a named event on the shared Analytics instance, then calls the battery indicator screen's
 * onHomeClickBatteryCheck. The event is recorded before the activity call, so it is tracked even
 * if that call throws.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import analytics.Analytics;

public final class StoreOnlyClickListener implements View.OnClickListener {
    public final BatteryIndicatorHome_Activity activity;

    public StoreOnlyClickListener(BatteryIndicatorHome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BatteryIndicatorHome_Activity activity = this.activity;
        String BATTERY_SETTINGS = activity.batteryStatusKey;
        Analytics.getInstance().track("GOOGLE_PLAY_STORE_USER_ONLY");
        activity.onHomeClickBatteryCheck();
    }
}
