package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

/**
 * Resets MainActivity.feedbackOpened to 0 before dismissing. This keeps
 * MainActivityDismissListener from marking feedback as shown.
 */
public final class BottomSheetDismissListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.b_2 sheet;

    public BottomSheetDismissListener(com.google.android.material.bottomsheet.b_2 sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.feedbackOpened = 0;
        sheet.dismiss();
    }
}
