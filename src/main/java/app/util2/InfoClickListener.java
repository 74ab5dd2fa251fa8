/*
 * Holds the info activity, but onClick has an empty body, so a click leaves the screen unchanged.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.Info_Activity;

public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity activity;

    public InfoClickListener(Info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
