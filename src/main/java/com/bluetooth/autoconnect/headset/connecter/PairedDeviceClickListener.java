package com.bluetooth.autoconnect.headset.connecter;

import android.view.View;

public final class PairedDeviceClickListener implements View.OnClickListener {
    public final PairedDevice_Activity activity;

    public PairedDeviceClickListener(PairedDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click creates a new LoadPairedDevicesTask, passing an empty argument array.
        this.activity.new LoadPairedDevicesTask().execute(new String[0]);
    }
}
