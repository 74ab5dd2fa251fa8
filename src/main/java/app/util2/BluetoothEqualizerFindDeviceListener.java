/*
 * Click handler on BluetoothEqualizer_Activity. It plays the activity's slideAnimation on the
 * tapped view and then starts FindMyDeviceActivity. FindMyDeviceClickListener makes the same
 * launch but without any animation.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.FindMyDeviceActivity;

public final class BluetoothEqualizerFindDeviceListener implements View.OnClickListener {
    public final BluetoothEqualizer_Activity activity;

    public BluetoothEqualizerFindDeviceListener(BluetoothEqualizer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.slideAnimation);
        activity.startActivity(new Intent(activity, FindMyDeviceActivity.class));
    }
}
