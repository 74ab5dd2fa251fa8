/*
 * Runs when the remote config task finishes and copies the fetched values into local preferences.
 * Some values go straight into SharedPreferences, while most go through RemoteConfigStore or
 * AdsHelper. It then preloads the native ads whose switches are on. Both the success and failure
 * paths end in continueAfterConfig, so the splash always proceeds. A failed task skips all stores
 * and preloads, leaving whatever was saved before.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AdsHelper;
import app.config.RemoteConfigStore;

public final class SplashConfigListener implements OnCompleteListener<Boolean> {

    public final Splash_Activity activity;

    public SplashConfigListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // Only a successful task reads remoteConfig. The Boolean result is logged and has no
        // effect on what follows.
        if (task.isSuccessful()) {
            boolean result = task.getResult().booleanValue();
            Log.d("TAYLOR", "onComplete: " + result);

            Splash_Activity activity = this.activity;
            // The Ads_Status value is saved under the lower-case key ads_Status in the preferences
            // file opened with a null name. The same file is used for the click count and the
            // paired-device flag below.
            String adsStatus = activity.remoteConfig.getString("Ads_Status");
            SharedPreferences sharedPreferences = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
            Log.d("ROBIN10", "setAds_Status: ".concat(adsStatus));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("ads_Status", adsStatus);
            editor.apply();

            // An empty value leaves any earlier count untouched. Any other value must parse as an
            // int, for example "3" stores 3 under count, or parseInt throws.
            String adsAllClick = activity.remoteConfig.getString("Ads_AllClick");
            if (!adsAllClick.equalsIgnoreCase("")) {
                int clickCount = Integer.parseInt(adsAllClick);
                final SharedPreferences.Editor sharedPrefEditor = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit();
                sharedPrefEditor.putInt("count", clickCount);
                sharedPrefEditor.apply();
            }

            // Each remote key is stored under a local key, and some are renamed. For example,
            // Ads_Inter_Splash becomes Ads1_Inter_Splash and Is_Twist becomes _Is_Twist.
            RemoteConfigStore.putString(activity, null, 0, "Is_Splash_Inter", activity.remoteConfig.getString("Is_Splash_Inter"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Inter_Splash", activity.remoteConfig.getString("Ads_Inter_Splash"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Appopen_Splash", activity.remoteConfig.getString("Ads_Appopen_Splash"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Rating", activity.remoteConfig.getString("Is_Rating"));
            // The app-open ad id is saved through AdsHelper instead of RemoteConfigStore.
            AdsHelper.saveAppOpenAdId(activity, activity.remoteConfig.getString("Ads_AppOpen"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Exitads", activity.remoteConfig.getString("Is_Exitads"));
            RemoteConfigStore.putString(activity, null, 0, "Privacy_Policy", activity.remoteConfig.getString("Privacy_Policy"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Language", activity.remoteConfig.getString("Is_Language"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Guide", activity.remoteConfig.getString("Is_Guide"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Native_Language", activity.remoteConfig.getString("Is_Native_Language"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Native_Language", activity.remoteConfig.getString("Ads_Native_Language"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Lang_Banner_Inline", activity.remoteConfig.getString("Ads_Banner_Adaptive_Language"));
            RemoteConfigStore.putString(activity, null, 0, "color1", activity.remoteConfig.getString("Ads_Nativecolor"));
            RemoteConfigStore.putString(activity, null, 0, "_Is_Twist", activity.remoteConfig.getString("Is_Twist"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Banner_Guide", activity.remoteConfig.getString("Ads_Banner_Guide"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Native_Guide", activity.remoteConfig.getString("Is_Native_Guide"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Native_Guide", activity.remoteConfig.getString("Ads_Native_Guide"));
            RemoteConfigStore.putString(activity, null, 0, "Ads1_Inter_Guide", activity.remoteConfig.getString("Ads_Inter_Guide"));
            // The Home values from remote config are stored under Currency keys. For example,
            // Is_Native_Home becomes Is_Native_Currency and Ads_Banner_Home becomes
            // Ads_Banner_Currency.
            RemoteConfigStore.putString(activity, null, 0, "Is_Native_Currency", activity.remoteConfig.getString("Is_Native_Home"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Native_Currency", activity.remoteConfig.getString("Ads_Native_Home"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Banner_Currency", activity.remoteConfig.getString("Ads_Banner_Home"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Native_PairedDevice", activity.remoteConfig.getString("Is_Native_PairedDevice"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Native_PairedDevice", activity.remoteConfig.getString("Ads_Native_PairedDevice"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Banner_PairedDevice", activity.remoteConfig.getString("Ads_Banner_PairedDevice"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_All_Banner", activity.remoteConfig.getString("Ads_All_Banner"));
            RemoteConfigStore.putString(activity, null, 0, "Is_Native_Battery_Inside", activity.remoteConfig.getString("Is_Native_Battery_Inside"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Native_Battery_Inside", activity.remoteConfig.getString("Ads_Native_Battery_Inside"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Banner_Battery_Inside", activity.remoteConfig.getString("Ads_Banner_Battery_Inside"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Inter_Other", activity.remoteConfig.getString("Ads_Inter_Other"));
            RemoteConfigStore.putString(activity, null, 0, "Ads_Native_Exit", activity.remoteConfig.getString("Ads_Native_Exit"));

            // The guide native ad is loaded unless IsGuide is stored as false. A missing key
            // counts as true.
            if (this.activity.preferenceManager.preferences.getBoolean("IsGuide", true)) {
                AdsHelper.loadGuideNativeAd(this.activity);
            }
            // The currency native ad needs status "on" and flag "true", with both checks ignoring
            // case, and an id that is not a single space.
            if (AdsHelper.getAdsStatus(this.activity).equalsIgnoreCase("on") && AdsHelper.getCurrencyNativeFlag(this.activity).equalsIgnoreCase("true") && !AdsHelper.getCurrencyNativeId(this.activity).equalsIgnoreCase(" ")) {
                AdsHelper.loadCurrencyNativeAd(this.activity);
            }
            if (AdsHelper.getAdsStatus(this.activity).equalsIgnoreCase("on")) {
                // The starting value "true" survives only if reading preferences throws. Otherwise
                // a missing key gives " ", which fails the check below.
                String pairedDeviceFlag = "true";
                try {
                    pairedDeviceFlag = this.activity.getSharedPreferences((String) null, Context.MODE_PRIVATE).getString("Is_Native_PairedDevice", " ");
                } catch (Exception e) {
                }
                if (pairedDeviceFlag.equalsIgnoreCase("true") && !AdsHelper.getPairedDeviceNativeId(this.activity).equalsIgnoreCase(" ")) {
                    AdsHelper.preloadPairedDeviceAd(this.activity);
                }
            }
            // The battery native ad uses the same three conditions as the currency ad.
            if (AdsHelper.getAdsStatus(this.activity).equalsIgnoreCase("on") && AdsHelper.getBatteryNativeFlag(this.activity).equalsIgnoreCase("true") && !AdsHelper.getBatteryNativeId(this.activity).equalsIgnoreCase(" ")) {
                AdsHelper.preloadBatteryAd(this.activity);
            }
            // The return keeps the success path from reaching the failure-path call below, so
            // continueAfterConfig runs exactly once.
            this.activity.continueAfterConfig();
            return;
        }
        // This is reached only when the task failed, and it proceeds without refreshing any stored
        // values.
        this.activity.continueAfterConfig();
    }
}
