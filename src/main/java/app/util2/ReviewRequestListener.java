/*
 * Completion listener for a review-info request. If the request succeeded, it launches the in-app
 * review flow on the stored activity with the returned ReviewInfo, then attaches a completion
 * listener and a failure listener to that flow. A failed request shows no review.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

import callbacks.ReviewFailureListener;
import listeners.ReviewSuccessListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final Context context;

    public ReviewRequestListener(ReviewManager reviewManager, MainActivity activity) {
        this.reviewManager = reviewManager;
        this.context = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

            // The cast holds because the constructor accepts only a MainActivity and stores it as
            // the context.
            Task flow = reviewManager.launchReviewFlow((Activity) context, reviewInfo);

            // The completion listener runs on TaskExecutors.MAIN_THREAD, and the failure listener is
            // registered without an executor.
            flow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ReviewSuccessListener());
            flow.addOnFailureListener(new ReviewFailureListener());
        }
    }
}
