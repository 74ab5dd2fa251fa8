/*
 * Routes a tap to Setting_Activity's onBackPressed, so the on-screen back button follows the
 * system back path.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;

public final class SettingBackListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public SettingBackListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
