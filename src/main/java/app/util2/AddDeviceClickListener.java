/*
 * Opens the add-trusted-device screen when a view on the trusted device screen is clicked, using
 * the stored activity both as the intent's context and as the caller of startActivity.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.AddMyTrustedDeviceActivity;
import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

public final class AddDeviceClickListener implements View.OnClickListener {
    public final TrustedDevice_Activity activity;

    public AddDeviceClickListener(TrustedDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, AddMyTrustedDeviceActivity.class));
    }
}
