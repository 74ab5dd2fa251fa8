/*
 * Handles the rating dialog's submit button. While all five star counters on the activity are zero
 * it only shows a toast; otherwise it records that the user rated, closes the dialog and requests
 * a Play review flow. The request's completion goes to InAppReviewListener, which launches the
 * flow, and its failure to ReviewFailureListener on the main thread.
 */
package rating;

import callbacks.ReviewFailureListener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

public final class RateSubmitListener implements View.OnClickListener {
    public final Drawer_Activity activity;
    public final Dialog dialog;

    public RateSubmitListener(Drawer_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Counters are read straight from the activity; any single nonzero counter, e.g. only
        // spareCounter3, is enough to pass.
        if (activity.spareCounter1 == 0 &&
                activity.spareCounter2 == 0 &&
                activity.spareCounter3 == 0 &&
                activity.spareCounter4 == 0 &&
                activity.spareCounter5 == 0) {
            Toast.makeText(activity, "Please Fill Star.", Toast.LENGTH_SHORT).show();
        } else {
            // Preferences are written before the review request, so the rated state is stored even
            // if that request fails.
            activity.appPreferences.setExit(0);
            activity.appPreferences.setRated(true);
            dialog.dismiss();

            try {
                Context applicationContext = activity.getApplicationContext();
                // Falls back to the activity itself if no application context is returned.
                Context context = (applicationContext == null) ? activity : applicationContext;
                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                task.addOnCompleteListener(new InAppReviewListener(reviewManager, activity));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReviewFailureListener());
            } catch (ActivityNotFoundException ex) {
                Log.d("ReviewFlow", "ActivityNotFoundException: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}
