/*
 * Dismiss handler for a MainActivity bottom sheet. When the static feedbackOpened is non-zero, it
 * records through the activity's prefs that the app was rated, and then closes the sheet.
 * BottomSheetDismissListener resets that flag to 0 instead.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MainActivityDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetDialog sheet;

    public MainActivityDismissListener(MainActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        if (MainActivity.feedbackOpened != 0) {
            activity.prefs.setRated(Boolean.TRUE);
        }
        sheet.dismiss();
        sheet.dismiss();
    }
}
