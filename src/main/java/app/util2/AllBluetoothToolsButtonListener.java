/*
 * Click handler for a BlueToothDevice_Activity button. It plays the activity's shared click
 * animation on the tapped view, logs a fixed analytics event, and then asks the activity to open
 * its first tool.
 */
package app.util2;

import android.view.View;

import analytics.Analytics;
import com.bluetooth.autoconnect.headset.connecter.BlueToothDevice_Activity;

public final class AllBluetoothToolsButtonListener implements View.OnClickListener {
    public final BlueToothDevice_Activity activity;

    public AllBluetoothToolsButtonListener(BlueToothDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.clickAnimation);
        Analytics.getInstance();
        Analytics.logEvent("GOOGLE_PLAY_STORE_USER_ONLY");
        activity.openFirstTool();
    }
}
