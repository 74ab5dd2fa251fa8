/*
 * Sends a tap on PairedDevice_Activity's back control to onBackPressed, so it shares that
 * activity's back handling.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.PairedDevice_Activity;

public final class PairedBackClickListener implements View.OnClickListener{
    public final PairedDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public PairedBackClickListener(PairedDevice_Activity activity) {
        this.activity = activity;
    }
}
