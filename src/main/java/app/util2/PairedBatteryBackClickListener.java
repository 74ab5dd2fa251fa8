/*
 * Back-button handler for BattetyPairedDevice_Activity. The tap goes to its onBackPressed, so
 * changing the back behaviour there also changes this button.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BattetyPairedDevice_Activity;

public final class PairedBatteryBackClickListener implements View.OnClickListener{
    public final BattetyPairedDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public PairedBatteryBackClickListener(BattetyPairedDevice_Activity activity) {
        this.activity = activity;
    }
}
