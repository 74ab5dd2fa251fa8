/*
 * Builds and shows a confirmation dialog on Log_Activity before the logs are cleared. It reuses
 * the dialog_rate layout and overwrites its header, message and button labels. The yes button goes
 * to ClearLogsClickListener and the no button to DismissDialogClickListener, and both receive the
 * same Dialog.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.ClearLogsClickListener;
import com.bluetooth.autoconnect.headset.connecter.Log_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

public final class ClearLogClickListener implements View.OnClickListener{
    public final Log_Activity activity;
    @Override
    public final void onClick(final View view) {
        final Log_Activity activity = this.activity;
        // A new Dialog is created on every tap, so repeated taps can stack several dialogs.
        Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button button = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button button2 = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).setText(R.string.lbl_clear_all);
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).setText(R.string.clear_log);
        button.setText(R.string.lbl_clear_all);
        button2.setText(R.string.lbl_cancel);
        button.setOnClickListener(new ClearLogsClickListener(activity, dialog));
        button2.setOnClickListener(new DismissDialogClickListener(dialog));
        // Both listeners are attached before show, so the buttons respond as soon as the dialog
        // appears.
        dialog.show();
    }
    public ClearLogClickListener( Log_Activity activity) {
        this.activity = activity;
    }
}
