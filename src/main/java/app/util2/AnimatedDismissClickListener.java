/*
 * Plays the trusted device screen's push animation on the clicked view and then dismisses the
 * given dialog. The animation is started first, and on the clicked view rather than on the dialog.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.TrustedDevice_Activity;

public final class AnimatedDismissClickListener implements View.OnClickListener {
    public final TrustedDevice_Activity activity;
    public final Dialog dialog;

    public AnimatedDismissClickListener(TrustedDevice_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.viewPushAnimation);
        dialog.dismiss();
    }
}
