/*
 * Builds a Volley POST to the URL in the startup_package_url string resource, sending the app's
 * package name as the form field packagename. The reply goes to an EmptyStringCallback, which
 * ignores it, so only errorListener reacts to the outcome.
 */
package app.ads2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.HashMap;
import java.util.Map;

public final class SplashPackageRequest extends StringRequest {

    public final Splash_Activity activity;

    public SplashPackageRequest(Splash_Activity activity, EmptyStringCallback emptyStringCallback, Response.ErrorListener errorListener) {
        // The URL is read from resources when the request is built, so changing the resource
        // changes the endpoint.
        super(Method.POST, activity.getString(R.string.startup_package_url), emptyStringCallback, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body, and it holds just the packagename entry.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packagename", this.activity.getPackageName());
        return hashMap;
    }
}
