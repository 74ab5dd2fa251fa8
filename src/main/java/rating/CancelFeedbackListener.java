/*
 * Closes the feedback bottom sheet from its close icon, first resetting the static flag that
 * FeedbackOpenListener sets to 1 and SubmitFeedbackListener checks.
 */
package rating;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelFeedbackListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CancelFeedbackListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.feedbackOpened = 0;
        dialog.dismiss();
    }
}
