package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

public final class SettingViewClickListener implements View.OnClickListener {
    public final BatterySetting_Activity activity;

    public SettingViewClickListener(BatterySetting_Activity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the clicked view to onHspButtonClick, which handles it in the activity.
     */
    @Override
    public final void onClick(View v) {
        activity.onHspButtonClick(v);
    }
}
