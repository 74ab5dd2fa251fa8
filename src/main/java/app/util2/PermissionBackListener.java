/*
 * Routes a tap to BluetoothPermissionApp_Activity's onBackPressed, so the on-screen back button
 * matches the system back key.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothPermissionApp_Activity;

public final class PermissionBackListener implements View.OnClickListener {
    public final BluetoothPermissionApp_Activity activity;

    public PermissionBackListener(BluetoothPermissionApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
