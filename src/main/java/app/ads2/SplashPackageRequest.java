package app.ads2;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

import java.util.HashMap;
import java.util.Map;

public final class SplashPackageRequest extends j3.i_2 {

    public final Splash_Activity activity;

    public SplashPackageRequest(Splash_Activity activity, EmptyStringCallback emptyStringCallback, b1.d_2 errorListener) {
        super(emptyStringCallback, errorListener);
        this.activity = activity;
    }

    /**
     * Returns one entry, "packagename" mapped to this app's package name, in a new map on every
     * call.
     */
    @Override
    public final Map<String, String> p() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("packagename", this.activity.getPackageName());
        return hashMap;
    }
}
