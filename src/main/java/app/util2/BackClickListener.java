/*
 * Routes a tap to AddMyTrustedDeviceActivity's onBackPressed, so the on-screen back button takes
 * the same path as the system back key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.AddMyTrustedDeviceActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AddMyTrustedDeviceActivity activity;

    public BackClickListener(AddMyTrustedDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
