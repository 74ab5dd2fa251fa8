package handlers;

import android.util.Log;

import tasks.OnFailureListener;

/**
 * Logs a failed launch of the in-app review flow.
 */
public final class ReviewFlowFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception e) {
        Log.d("ReviewFlow", "Review flow failed: " + e.getMessage());
    }
}
