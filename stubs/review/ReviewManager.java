/*
 * Stand-in for the Play in-app review API's ReviewManager. There is no app store here: each request
 * completes unsuccessfully on the main looper, so complete listeners see isSuccessful() == false
 * and failure listeners run.
 */
package review;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import tasks.Task;

public class ReviewManager {

    public ReviewManager(ReviewClient client) {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return failed("No app store to request a review from");
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return failed("No app store to launch the review flow in");
    }

    private <T> Task<T> failed(final String message) {
        final Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.setException(new IllegalStateException(message));
            }
        });
        return task;
    }
}
