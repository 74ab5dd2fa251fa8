/*
 * Copies BatterySetting_Activity's seek bar progress straight onto an AudioManager stream volume,
 * whether or not the user made the change.
 */
package app.util2;

import android.widget.SeekBar;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

public final class CallVolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final BatterySetting_Activity activity;
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        BatterySetting_Activity activity = this.activity;
        try {
            // The progress value i is passed to stream 6 unchanged, so the bar's range must match
            // that stream's volume range. Any exception thrown by either call is swallowed.
            activity.audioManager.setStreamVolume(6, i, 5);
            activity.audioManager.adjustStreamVolume(6, 0, 1);
        } catch (Exception unused) {
        }
    }
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
    public CallVolumeSeekListener( BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
