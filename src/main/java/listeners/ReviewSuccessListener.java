/*
 * Writes whether the review task succeeded under the ReviewFlow tag; the task's exception, if any,
 * is not read.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the end of the in-app review flow.
 */
public final class ReviewSuccessListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> task) {
        Log.d("ReviewFlow", "Review flow completed, successful: " + task.isSuccessful());
    }
}
