package com.bluetooth.autoconnect.headset.connecter;

import android.view.View;

public final class BatteryPairedDeviceClickListener implements View.OnClickListener {
    public final BattetyPairedDevice_Activity activity;

    public BatteryPairedDeviceClickListener(BattetyPairedDevice_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click creates a new PairedDevicesLoader and passes it an empty argument array.
        this.activity.new PairedDevicesLoader().execute(new String[0]);
    }
}
