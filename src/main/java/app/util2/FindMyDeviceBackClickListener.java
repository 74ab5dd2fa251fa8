/*
 * Makes a clicked view behave like the back key on the find-my-device screen by calling that
 * activity's onBackPressed directly.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.FindMyDeviceActivity;

public final class FindMyDeviceBackClickListener implements View.OnClickListener {
    public final FindMyDeviceActivity activity;

    public FindMyDeviceBackClickListener(FindMyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
