/*
 * Submits the feedback sheet: it stores the rated flag only when the sheet was opened through
 * FeedbackOpenListener, then closes the sheet; the typed text is not read here.
 */
package rating;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SubmitFeedbackListener implements View.OnClickListener {
    public final Drawer_Activity activity;
    public final BottomSheetDialog dialog;

    public SubmitFeedbackListener(Drawer_Activity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // feedbackOpened is static, set to 1 on open and 0 on cancel, so it reflects whichever of
        // those ran last.
        if (MainActivity.feedbackOpened != 0) {
            activity.appPreferences.setRated(true);
        }
        dialog.dismiss();
    }
}
