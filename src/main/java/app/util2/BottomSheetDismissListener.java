/*
 * Closes a bottom sheet after setting MainActivity's static feedbackOpened to 0.
 * MainActivityDismissListener reads that flag to decide whether to record the app as rated.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public BottomSheetDismissListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.feedbackOpened = 0;
        sheet.dismiss();
    }
}
