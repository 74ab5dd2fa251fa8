/*
 * Starts a new AddDeviceTask on the held activity each time the view is clicked.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.view.View;

public final class AddMyTrustedDeviceClickListener implements View.OnClickListener {
    public final AddMyTrustedDeviceActivity activity;

    public AddMyTrustedDeviceClickListener(AddMyTrustedDeviceActivity addMyTrustedDeviceActivity) {
        this.activity = addMyTrustedDeviceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddMyTrustedDeviceActivity addMyTrustedDeviceActivity = this.activity;
        // AddDeviceTask is an inner class of the activity, so it is built through the held
        // instance, and each click makes a new one.
        addMyTrustedDeviceActivity.new AddDeviceTask().execute(new String[0]);
    }
}
