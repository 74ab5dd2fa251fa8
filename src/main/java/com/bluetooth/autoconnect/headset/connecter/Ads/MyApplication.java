/*
 * Sets up process-wide state at startup and shows an app-open ad when the app process comes to the
 * foreground. onCreate registers this object for activity callbacks and as a process lifecycle
 * observer and creates the AppOpenAdManager; onActivityStarted keeps currentActivity up to date,
 * and onMoveToForeground uses it either to show a held ad or to ask the manager to load one. The
 * manager's appOpenAd, isLoadingAd and isShowingAd fields are shared with AppOpenLoadCallback and
 * AppOpenShowCallback, which set and clear them as requests and displays finish.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;

import androidx.lifecycle.LifecycleObserver;

import analytics.Analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.common.internal.Preconditions;

import x4.a4_2;
import x4.b4_2;
import x4.h4_2;
import x4.k0_2;
import x4.k2_2;
import x4.n_2;
import x4.p_2;
import x4.r_2;

import y5.bs;
import y5.ek;
import y5.f10;
import y5.li;
import y5.tf;
import y5.vi;
import y5.y00;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final String PREF_NAME = "myPref";
    public static Context appContext;
    /**
     * Static, so every component in the process shares the same five threads.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * When this equals 1, onMoveToForeground skips the app-open ad entirely.
     */
    public static int appOpenState = 0;
    /**
     * Filled in place by onCreate with the default display size; stays at 0,0 if the window
     * manager or display is missing or the lookup throws.
     */
    public static final Point screenSize = new Point();
    /**
     * Updated only while no app-open ad is showing, so activity starts during the ad do not
     * replace it; used as the activity for showing and loading ads.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    /**
     * Has no members; an instance is only handed to AppOpenShowCallback, which stores it.
     */
    public interface AppOpenCallback {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // MultiDex.install has to run in attachBaseContext, before classes from secondary dex
        // files are needed.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Reads appOpenAdManager without a null check, so onCreate must have created it before any
        // activity starts.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    /**
     * Holds at most one ad: loadAd does nothing while a request is pending or an ad is held, so
     * repeated foreground starts do not stack requests.
     */
    public final class AppOpenAdManager {
        public s4.a appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        /**
         * Lets AppOpenShowCallback reach currentActivity of the application.
         */
        public final MyApplication outer = MyApplication.this;

        public final void loadAd(Activity activity) {
            if (!this.isLoadingAd && this.appOpenAd == null) {
                // The default is kept only if reading preferences throws; a missing key yields a
                // single space instead.
                String adUnitId = "true";
                try {
                    adUnitId = activity.getSharedPreferences((String) null, 0).getString("Ads1_AppOpen", " ");
                } catch (Exception ignored) {
                }
                // Set before the request starts; AppOpenLoadCallback clears it on both success and
                // failure, and a request that cannot be made clears it below.
                this.isLoadingAd = true;
                r4.a.a_2 builder = new r4.a.a_2();
                r4.a request = new r4.a(builder);
                AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this, activity);
                // A null activity is rejected here; the preference read on it above throws inside
                // the try and is ignored.
                if (activity == null) {
                    throw new NullPointerException("Context cannot be null.");
                }
                Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
                // Throws unless called on the main thread, so loadAd must be called from the UI
                // thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                vi.a(activity);
                // When enabled by the ad flags, the load runs on the background executor
                if ((Boolean) ek.d.d()) {
                    li flag = vi.x9;
                    if ((Boolean) r_2.d.c.a(flag)) {
                        // Returning here skips the direct path below, so only loadCallback clears
                        // isLoadingAd for this request.
                        y00.b.execute(new s4.c_2(activity, adUnitId, request, loadCallback));
                        return;
                    }
                }
                k2_2 requestInfo = request.a;
                bs adapterFactory = new bs();
                try {
                    b4_2 adSize = b4_2.B();
                    n_2 client = p_2.f.b;
                    // loadCallback is handed over only inside the non-null branch, so a null
                    // result clears the flag here, or it would stay set and block every later
                    // load.
                    k0_2 adManager = (k0_2) new x4.g_2(client, activity, adSize, adUnitId, adapterFactory).d(activity, false);
                    if (adManager != null) {
                        adManager.M2(new h4_2(1));
                        adManager.E3(new tf(loadCallback, adUnitId));
                        adManager.A2(a4_2.a(activity, requestInfo));
                    } else {
                        this.isLoadingAd = false;
                    }
                } catch (RemoteException e) {
                    // A remote failure is logged, and a later loadAd may try again.
                    f10.i("#007 Could not call remote method.", e);
                    this.isLoadingAd = false;
                }
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate() {
        super.onCreate();
        Log.d("ZORANNN", "onCreate: helloooooo");
        // Stored statically so code without its own Context can use the application context.
        appContext = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(appContext);
        getSharedPreferences(PREF_NAME, 0);
        Analytics.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground,
        // which is what reaches onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created inside onCreate, before any activity can start and trigger onActivityStarted.
        this.appOpenAdManager = new AppOpenAdManager();
        StrictMode.VmPolicy build = new StrictMode.VmPolicy.Builder().build();
        // Replaces the VM policy with one built with no detections or penalties.
        StrictMode.setVmPolicy(build);
        Handler handler = new Handler(appContext.getMainLooper());
        try {
            // The lookup is wrapped so any failure just leaves screenSize unchanged.
            WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getSize(screenSize);
                }
            }
        } catch (Exception ignored) {
        }
        float density = appContext.getResources().getDisplayMetrics().density;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Skipped while the splash screen is current or appOpenState is 1; also skipped below when
        // BluetoothUtils.isReady is true or no network is available.
        if (!(this.currentActivity instanceof Splash_Activity) && appOpenState != 1) {
            Log.d("ORANGEE", "NO");
            if (!BluetoothUtils.isReady) {
                if (!AdsHelper.isNetworkAvailable(this)) {
                    return;
                }
                // Continues only when the stored ads status equals "on", ignoring case.
                if (!AdsHelper.getAdsStatus(this).equalsIgnoreCase(" ") && AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                    String appOpenId = "true";
                    try {
                        appOpenId = getSharedPreferences((String) null, 0).getString("Ads1_AppOpen", " ");
                    } catch (Exception ignored) {
                    }
                    // A single space is the fallback for a missing key, so it means no app-open id
                    // is stored.
                    if (!appOpenId.equalsIgnoreCase(" ")) {
                        AppOpenAdManager manager = this.appOpenAdManager;
                        Activity activity = this.currentActivity;
                        EmptyAppOpenCallback callback = new EmptyAppOpenCallback();
                        // Example: on the first foreground start nothing is held, so loadAd runs;
                        // once AppOpenLoadCallback stores the ad, the next start takes the other
                        // branch and uses it.
                        if (!manager.isShowingAd) {
                            s4.a appOpenAd = manager.appOpenAd;
                            if (appOpenAd == null) {
                                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                                manager.loadAd(activity);
                            } else {
                                // The callback is attached and isShowingAd set before the call on
                                // the held ad, so onActivityStarted leaves currentActivity alone
                                // until AppOpenShowCallback clears the flag.
                                appOpenAd.c(new AppOpenShowCallback(manager, callback, activity));
                                manager.isShowingAd = true;
                                manager.appOpenAd.d(activity);
                            }
                        }
                    } else {
                        Log.d("ZORANNN", "onMoveToForeground: elseeeeeeeeee ");
                    }
                }
            }
        } else {
            Log.d("ORANGEE", "YES");
        }
    }
}
