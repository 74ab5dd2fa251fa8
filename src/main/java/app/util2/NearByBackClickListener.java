/*
 * Makes a clicked view behave like the back key on the nearby devices screen by calling that
 * activity's onBackPressed directly.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

public final class NearByBackClickListener implements View.OnClickListener {
    public final NearByDevice_Activity activity;

    public NearByBackClickListener(NearByDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
