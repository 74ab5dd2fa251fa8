/*
 * Sends a tap on Log_Activity's back control to the activity's onBackPressed, so it follows
 * whatever back handling that activity defines.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.Log_Activity;

public final class LogBackClickListener implements View.OnClickListener{
    public final Log_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }
    public LogBackClickListener( Log_Activity activity) {
        this.activity = activity;
    }
}
