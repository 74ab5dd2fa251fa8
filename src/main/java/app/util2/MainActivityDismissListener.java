package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class MainActivityDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final com.google.android.material.bottomsheet.b_2 sheet;

    public MainActivityDismissListener(MainActivity activity, com.google.android.material.bottomsheet.b_2 sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Feedback is marked as shown only if it was opened, meaning feedbackOpened is nonzero.
        if (MainActivity.feedbackOpened != 0) {
            activity.prefs.setFeedbackShown(Boolean.TRUE);
        }
        sheet.dismiss();
        sheet.dismiss();
    }
}
