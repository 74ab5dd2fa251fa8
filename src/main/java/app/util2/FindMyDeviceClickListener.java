/*
 * Starts FindMyDeviceActivity from BluetoothEqualizer_Activity on a click, with no animation.
 * BluetoothEqualizerFindDeviceListener makes the same launch but plays slideAnimation first.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;
import com.bluetooth.autoconnect.headset.connecter.FindMyDeviceActivity;

public final class FindMyDeviceClickListener implements View.OnClickListener {
    public final BluetoothEqualizer_Activity activity;

    public FindMyDeviceClickListener(BluetoothEqualizer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent( activity, FindMyDeviceActivity.class));
    }

}
