/*
 * Routes a tap to BluetoothInformation_Activity's onBackPressed, so the back button on screen
 * matches the system back key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothInformation_Activity;

public final class BluetoothInfoBackListener implements View.OnClickListener {
    public final BluetoothInformation_Activity activity;

    public BluetoothInfoBackListener(BluetoothInformation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
