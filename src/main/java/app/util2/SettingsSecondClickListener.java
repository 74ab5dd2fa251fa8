package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

public final class SettingsSecondClickListener implements View.OnClickListener {
    public final BatterySetting_Activity activity;

    public SettingsSecondClickListener(BatterySetting_Activity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the clicked view to onA2dpButtonClick, which handles it in the activity.
     */
    @Override
    public final void onClick(View v) {
        activity.onA2dpButtonClick(v);
    }
}
