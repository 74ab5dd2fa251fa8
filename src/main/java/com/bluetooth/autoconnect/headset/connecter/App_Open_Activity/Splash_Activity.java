/*
 * Picks the first screen after launch through one chain: onCreate, then continueAfterConfig, then
 * either the ad callbacks or openNextScreen. continueAfterConfig is called directly when offline,
 * or by SplashConfigListener after the fetch. openNextScreen starts the chosen activity and
 * finishes the splash, so each path must reach it exactly once. preferenceManager is the one piece
 * of state that every path needs.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open_Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.bluetooth.autoconnect.headset.connecter.App_Open.Language_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdsHelper;
import app.ads2.EmptyStringCallback;
import app.ads2.InterstitialLoadCallback;
import app.ads2.SplashAdLoadCallback;
import app.ads2.SplashConfigListener;
import app.ads2.SplashPackageErrorListener;
import app.ads2.SplashPackageRequest;

import rating.AppPreferences;

/**
 * The launcher. Starts the ads SDK and sends the package request, fetches the remote config when
 * online (SplashConfigListener stores it and calls continueAfterConfig), shows the splash
 * interstitial when the config asks for one, then opens the next screen: the language screen on
 * the first run, else the guide, else the permission screen until permission is recorded, else
 * home.
 */
public class Splash_Activity extends AppCompatActivity {
    /**
     * Nothing in this class assigns it; onResume acts on it only after other code has.
     */
    public a5.a interstitialAd;
    /**
     * Set only on the online path; it stays null when the splash starts offline.
     */
    public FirebaseRemoteConfig remoteConfig;
    public AppPreferences preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before either path can reach openNextScreen, which reads it; the offline path
        // gets there synchronously, inside this method.
        preferenceManager = new AppPreferences(this);

        MobileAds.initialize(this, new SdkInitCallback());
        // The response is not used.
        Volley.newRequestQueue(this).add(new SplashPackageRequest(this, new EmptyStringCallback(), new SplashPackageErrorListener()));

        if (AdsHelper.isNetworkAvailable(this)) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // The listener holds this activity, so the chain continues here once the fetch
            // completes.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new SplashConfigListener(this));
        } else {
            // Offline: go on with whatever config was stored before.
            continueAfterConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad that loaded while this screen was in the background is shown on its return.
        if (interstitialAd != null) {
            interstitialAd.e(this);
        }
    }

    /**
     * Preloads the home interstitial into AdsHelper.appOpenAd, then loads the splash interstitial
     * when ads are on, "Is_Splash_Inter" is "true" and its id is set. SplashAdLoadCallback and
     * SplashAdCallback open the next screen when it fails to load or to show, or is dismissed.
     * Otherwise the next screen opens at once.
     */
    public void continueAfterConfig() {
        // The status compare ignores case, so "ON" or "On" also enables ads.
        if (AdsHelper.isNetworkAvailable(this) && AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
            String otherInterId = AdsHelper.getOtherInterId(this);
            // The guard skips the load when an ad is already cached; an id of only spaces counts
            // as unset after trim.
            if (AdsHelper.appOpenAd == null && !otherInterId.trim().isEmpty()) {
                a5.a.b(this, otherInterId, new q4.e_2(new q4.e_2.a()), new InterstitialLoadCallback());
            }
            // When the flag was never stored, the default " " is read; it never equals "true", so
            // no splash ad is loaded.
            String splashInter = getSharedPreferences((String) null, MODE_PRIVATE).getString("Is_Splash_Inter", " ");
            String splashInterId = AdsHelper.getSplashInterId(this);
            if (splashInter.equalsIgnoreCase("true") && !splashInterId.trim().isEmpty()) {
                a5.a.b(this, splashInterId, new q4.e_2(new q4.e_2.a()), new SplashAdLoadCallback(this));
                // Returning hands navigation to the ad callbacks; falling through would open the
                // next screen while the ad is still loading.
                return;
            }
        }
        openNextScreen();
    }

    public void openNextScreen() {
        Intent intent;
        // Defaults to true, so an install that never stored BOOLEAN_KEY counts as a first run.
        boolean firstRun = getSharedPreferences("IsFirst_Time", MODE_PRIVATE).getBoolean("BOOLEAN_KEY", true);
        // On a first run where the remote language flag is not "true", the language screen is
        // skipped and control falls to the guide check.
        if (firstRun && AdsHelper.getLanguageFlag(this).equalsIgnoreCase("true")) {
            intent = new Intent(this, Language_Activity.class);
        } else if (preferenceManager.preferences.getBoolean("IsGuide", true) && AdsHelper.getGuideFlag(this).equalsIgnoreCase("true")) {
            intent = new Intent(this, Guide_Activity.class);
        } else if (!preferenceManager.isPermission()) {
            intent = new Intent(this, Permission_Activity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    /**
     * Called by the home-tile interstitial handlers right before they open their target; the
     * splash has nothing left to do then, so it neither navigates nor finishes anything.
     */
    public static void openMainScreen(MainActivity activity) {
    }

    /** Same role for the battery screen's interstitial (BatteryAdDismissListener). */
    public static void onAdClosed(BatteryIndicatorHome_Activity activity) {
    }

    /** Same role for the battery screen's cached interstitial. */
    public static void onInterstitialDone(BatteryIndicatorHome_Activity activity) {
    }
}
