/*
 * Click handler on AllConnectionTools_Activity. It plays the activity's click animation on the
 * tapped view and starts BatteryIndicatorHome_Activity through an explicit intent. The animation
 * is started, not awaited, so the new screen opens while it is still running.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.AllConnectionTools_Activity;
import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;

public final class AllConnectionToolsBatteryListener implements View.OnClickListener {
    public final AllConnectionTools_Activity activity;

    public AllConnectionToolsBatteryListener(AllConnectionTools_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.clickAnimation);
        activity.startActivity(new Intent(activity, BatteryIndicatorHome_Activity.class));

    }

}
