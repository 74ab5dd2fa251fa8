/*
 * Receives the result of a Play review-info request and, when it succeeded, starts the in-app
 * review flow on the activity passed in, attaching failure and completion callbacks to the flow's
 * task.
 */
package rating;

import android.app.Activity;
import android.content.Context;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.google.android.play.core.review.ReviewInfo;

import callbacks.ReviewFailureListener;
import listeners.ReviewSuccessListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InAppReviewListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager reviewManager;
    public final Context context;

    public InAppReviewListener(ReviewManager reviewManager, Drawer_Activity context) {
        this.reviewManager = reviewManager;
        // Kept as a Context but cast back to Activity in onComplete, because launchReviewFlow
        // needs an Activity; the Drawer_Activity parameter keeps that cast valid.
        this.context = context;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A failed request does nothing here; RateSubmitListener registers its own failure
        // listener on the request task.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(((Activity) context), reviewInfo);
            // Failures are delivered on the main thread; the completion listener runs on the
            // task's default executor.
            flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReviewFailureListener());
            flow.addOnCompleteListener(new ReviewSuccessListener());
        }
    }
}
