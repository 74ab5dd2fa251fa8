/*
 * Launches TrustedDevice_Activity from Setting_Activity when tapped, using an explicit Intent with
 * no extras, so none of the current settings is passed along.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.Setting_Activity;
import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

public final class TrustedDevicesClickListener implements View.OnClickListener{
    public final Setting_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Setting_Activity activity = this.activity;
        activity.startActivity(new Intent(activity, TrustedDevice_Activity.class));
    }
    public TrustedDevicesClickListener(Setting_Activity activity) {
        this.activity = activity;
    }
}
