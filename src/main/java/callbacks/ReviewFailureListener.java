/*
 * Writes the exception's message to the debug log under the ReviewFlow tag; the failure is neither
 * rethrown nor shown to the user.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed in-app review request or flow.
 */
public final class ReviewFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception e) {
        Log.d("ReviewFlow", "Review failed: " + e.getMessage());
    }
}
