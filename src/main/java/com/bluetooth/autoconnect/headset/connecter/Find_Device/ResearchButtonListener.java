/*
 * Clears the found-device list in place, notifies the adapter, resets the count label and the
 * scanning image, then starts discovery again on bluetoothAdapter2.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import android.view.View;

/**
 * Scans again from an empty list.
 */
public final class ResearchButtonListener implements View.OnClickListener {
    public final MyScanningDeviceActivity activity;

    public ResearchButtonListener(MyScanningDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.foundDevices.clear();
        activity.deviceAdapter.notifyDataSetChanged();
        // The list was just cleared, so this always shows 0 followed by devicesFoundSuffix.
        activity.devicesCountText.setText(activity.foundDevices.size() + activity.devicesFoundSuffix);
        activity.scanningImage.setVisibility(View.VISIBLE);
        activity.bluetoothAdapter2.startDiscovery();
    }
}
