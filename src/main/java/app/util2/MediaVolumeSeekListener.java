/*
 * Sets the volume of stream 3 from the BatterySetting_Activity seek bar on every progress change,
 * whether the user or the code made it.
 */
package app.util2;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.bluetooth.autoconnect.headset.connecter.BatterySetting_Activity;

public final class MediaVolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final BatterySetting_Activity activity;
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Unlike CallVolumeSeekListener, this gets AudioManager on every change and has no
        // try/catch, so an exception from setStreamVolume reaches the seek bar's caller.
        AudioManager audioManager = (AudioManager) this.activity.getSystemService("audio");
        audioManager.setStreamVolume(3, i, 5);
        audioManager.adjustStreamVolume(3, 0, 1);
    }
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
    public MediaVolumeSeekListener( BatterySetting_Activity activity) {
        this.activity = activity;
    }
}
