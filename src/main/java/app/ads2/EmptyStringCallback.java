package app.ads2;

import com.android.volley.Response;

/**
 * Ignores the response; passed to SplashPackageRequest as its string callback.
 */
public final class EmptyStringCallback implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
    }
}
