/*
 * Deletes every row of logs_data when clicked, then reloads the log list in Log_Activity with a
 * new LoadLogsTask. The dialog is dismissed afterwards whether the delete succeeded or threw.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Dialog;
import android.view.View;

import app.preset.BluetoothDatabase;

public final class ClearLogsClickListener implements View.OnClickListener {
    public final Log_Activity activity;
    public final Dialog dialog;

    public ClearLogsClickListener(Log_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            BluetoothDatabase.database.execSQL("delete from logs_data");
            this.activity.new LoadLogsTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
