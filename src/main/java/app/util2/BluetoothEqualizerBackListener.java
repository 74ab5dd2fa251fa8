/*
 * Sends a tap to BluetoothEqualizer_Activity's onBackPressed, so the on-screen back button behaves
 * the same as the system back key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;

public final class BluetoothEqualizerBackListener implements View.OnClickListener {
    public final BluetoothEqualizer_Activity activity;

    public BluetoothEqualizerBackListener(BluetoothEqualizer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
