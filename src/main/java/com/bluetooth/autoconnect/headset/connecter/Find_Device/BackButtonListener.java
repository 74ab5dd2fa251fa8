/*
 * Holds the scan activity it was built with and forwards every tap to it; it keeps no state of its
 * own.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import android.view.View;

/**
 * Back button of the scan screen. It uses onBackPressed, the same as the system Back key.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final MyScanningDeviceActivity activity;

    public BackButtonListener(MyScanningDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
