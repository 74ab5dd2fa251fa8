/*
 * Plays the activity's slideAnimation on the tapped view and opens MyScanningDeviceActivity from
 * BlueToothDevice_Activity.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BlueToothDevice_Activity;
import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;

public final class BluetoothScanClickListener implements View.OnClickListener{
    public final BlueToothDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlueToothDevice_Activity activity = this.activity;
        view.startAnimation(activity.slideAnimation);
        // The new screen is launched at once, without waiting for the animation started above to
        // finish.
        activity.startActivity(new Intent(activity, MyScanningDeviceActivity.class));
    }
    public BluetoothScanClickListener(BlueToothDevice_Activity activity) {
        this.activity = activity;
    }
}
