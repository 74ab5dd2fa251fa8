package app.util2;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

/**
 * Pushes a level from z3.ProgressCallback onto btVolumeSeek. That bar's change listener fires
 * if the value changes.
 */
public final class BatteryLevelProgressListener implements z3.ProgressCallback {
    public final BatterySetting_Activity activity;

    @Override // z3.ProgressCallback
    public final void setProgress(int i) {
        this.activity.btVolumeSeek.setProgress(i);
    }
    public BatteryLevelProgressListener(BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
