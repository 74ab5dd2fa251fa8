/*
 * Sends a tap on BatterySetting_Activity's back control to that activity's onBackPressed, so it
 * uses the same back handling as the system key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

public final class BatterySettingBackClickListener implements View.OnClickListener {
    public final BatterySetting_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public BatterySettingBackClickListener( BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
