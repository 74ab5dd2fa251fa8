/*
 * Handles a failed Volley request by writing the error to the debug log under the SPLASH tag;
 * nothing is retried and no caller is told.
 */
package app.ads2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passed to SplashPackageRequest by the splash; a failed request is only logged.
 */
public final class SplashPackageErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("SPLASH", "package request failed: " + error);
    }
}
