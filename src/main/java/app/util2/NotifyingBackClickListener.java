/*
 * Makes a clicked view behave like the back key on the battery notifying screen by calling that
 * activity's onBackPressed directly.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryNotifying_Activity;

public final class NotifyingBackClickListener implements View.OnClickListener {
    public final BatteryNotifying_Activity activity;

    public NotifyingBackClickListener(BatteryNotifying_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
