/*
 * Runs when the rating dialog is dismissed, clearing the exit preference and all five star
 * counters on the activity, so RateSubmitListener's empty-star check applies again afterwards.
 */
package rating;

import android.content.DialogInterface;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;

public final class RatingResetListener implements DialogInterface.OnDismissListener {
    public final Drawer_Activity activity;

    public RatingResetListener(Drawer_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.appPreferences.setExit(0);
        activity.spareCounter1 = 0;
        activity.spareCounter3 = 0;
        activity.spareCounter2 = 0;
        activity.spareCounter4 = 0;
        activity.spareCounter5 = 0;

        // The dialog is already dismissed when this listener runs, so this call has no further
        // effect.
        dialog.dismiss();
    }
}
