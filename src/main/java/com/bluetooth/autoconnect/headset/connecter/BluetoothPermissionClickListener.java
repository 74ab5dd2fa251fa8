package com.bluetooth.autoconnect.headset.connecter;

import android.content.pm.PackageManager;
import android.view.View;

public final class BluetoothPermissionClickListener implements View.OnClickListener {
    public final BluetoothPermissionApp_Activity activity;

    public BluetoothPermissionClickListener(BluetoothPermissionApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The installed packages are read again, so apps installed or removed since show.
        this.activity.mPackageList = this.activity.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        // Every click creates a new LoadInstalledAppsTask and passes it an empty argument array.
        this.activity.new LoadInstalledAppsTask().execute(new String[0]);
    }
}
