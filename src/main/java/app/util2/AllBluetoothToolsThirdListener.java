/*
 * Click handler for a BlueToothDevice_Activity button. It animates the tapped view with the
 * activity's click animation, logs the same fixed analytics event as its two siblings, and then
 * asks the activity to open its third tool.
 */
package app.util2;

import android.view.View;

import analytics.Analytics;
import com.bluetooth.autoconnect.headset.connecter.BlueToothDevice_Activity;

public final class AllBluetoothToolsThirdListener implements View.OnClickListener {
    public final BlueToothDevice_Activity activity;

    public AllBluetoothToolsThirdListener(BlueToothDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.clickAnimation);
        Analytics.getInstance();
        Analytics.logEvent("GOOGLE_PLAY_STORE_USER_ONLY");
        activity.openThirdTool();
    }

}
