package app.util2;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

/**
 * Same as BatteryLevelProgressListener but drives mediaVolumeSeek. That bar's change listener
 * also fires when the value changes.
 */
public final class BatteryLevelSecondProgressListener implements volume.ProgressCallback{
    public final BatterySetting_Activity activity;
    @Override // volume.ProgressCallback
    public final void setProgress(int i) {
        this.activity.mediaVolumeSeek.setProgress(i);
    }
    public BatteryLevelSecondProgressListener( BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
