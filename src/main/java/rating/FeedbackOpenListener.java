/*
 * Replaces the rating dialog with a feedback bottom sheet. It sets the static feedbackOpened flag,
 * dismisses the given dialog, inflates feedback_dialog and wires the sheet's views to the other
 * listeners in this package. The three mood rows share the same three label TextViews, so each
 * row's listener shows its own label and hides the other two. The text watcher enables or disables
 * submit, and both submit and close dismiss the sheet.
 */
package rating;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FeedbackOpenListener implements View.OnClickListener {
    public final Drawer_Activity activity;
    public final Dialog dialog;
    public FeedbackOpenListener(Drawer_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Set before the sheet exists; SubmitFeedbackListener saves the rated flag only while this
        // is nonzero, and CancelFeedbackListener puts it back to 0.
        MainActivity.feedbackOpened = 1;
        dialog.dismiss();
        // This local shadows the dialog field, so from here on dialog means the new sheet, which
        // is what the close and submit listeners receive.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.feedback_dialog);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvSubmit = dialog.findViewById(R.id.submit_feedback);
        EditText etFeedback = dialog.findViewById(R.id.et_feedback);
        LinearLayout llReallyGood = dialog.findViewById(R.id.ll_really_good);
        LinearLayout llGood = dialog.findViewById(R.id.ll_good);
        LinearLayout llSad = dialog.findViewById(R.id.ll_sad);
        TextView tvReallyGood = dialog.findViewById(R.id.tv_really_good);
        TextView tvGood = dialog.findViewById(R.id.tv_good);
        TextView tvSad = dialog.findViewById(R.id.tv_sad);

        // With both set, back presses and outside taps do not close the sheet, so it closes
        // through the close icon or submit listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        llSad.setOnClickListener(new SadSelectListener(tvReallyGood, tvGood, tvSad));

        llReallyGood.setOnClickListener(new ReallyGoodSelectListener(tvReallyGood, tvGood, tvSad));

        llGood.setOnClickListener(new GoodSelectListener(tvReallyGood, tvGood, tvSad));

        ivClose.setOnClickListener(new CancelFeedbackListener(dialog));

        etFeedback.addTextChangedListener(new FeedbackTextWatcher(tvSubmit));

        tvSubmit.setOnClickListener(new SubmitFeedbackListener(activity, dialog));

        dialog.show();
    }
}
