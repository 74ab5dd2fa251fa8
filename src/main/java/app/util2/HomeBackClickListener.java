/*
 * Makes a clicked view behave like the back key on the battery indicator screen by calling that
 * activity's onBackPressed directly.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;

public final class HomeBackClickListener implements View.OnClickListener {
    public final BatteryIndicatorHome_Activity activity;

    public HomeBackClickListener(BatteryIndicatorHome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
