package app.util2;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

/**
 * Pushes a level from volume.ProgressCallback onto btVolumeSeek. That bar's change listener fires
 * if the value changes.
 */
public final class BatteryLevelProgressListener implements volume.ProgressCallback {
    public final BatterySetting_Activity activity;

    @Override // volume.ProgressCallback
    public final void setProgress(int i) {
        this.activity.btVolumeSeek.setProgress(i);
    }
    public BatteryLevelProgressListener(BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
