/*
 * Routes a tap to TrustedDevice_Activity's onBackPressed, so the on-screen back button takes the
 * same path as the system back key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

public final class TrustedDeviceBackListener implements View.OnClickListener {
    public final TrustedDevice_Activity activity;

    public TrustedDeviceBackListener(TrustedDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
