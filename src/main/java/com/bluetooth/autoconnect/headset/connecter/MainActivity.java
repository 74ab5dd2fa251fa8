/*
 * Runs the home screen of a Bluetooth headset helper. On create, it applies the saved language to
 * both the base and application resources, inflates the drawer layout and fills the top ad slot
 * according to the network and the remote ad flags. It then restores the two switch states and
 * hands this activity to one listener per feature tile. A back press either closes the drawer or
 * counts an exit and routes to the rate dialog or the exit dialog. The showRateOnExit flag makes
 * sure a rate dialog is followed by the exit dialog on the next press. launchWithInterstitial
 * opens a target screen either directly or behind an ad, based on a static click counter in
 * BluetoothUtils.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluetooth.autoconnect.headset.connecter.Ads.MyApplication;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothBroadcastReceiver;
import com.rm.rmswitch.RMSwitch;

import java.util.Locale;

import app.util2.ReviewRequestListener;
import app.util2.TabSelectListener;
import app.util2.TabShowFirstListener;
import app.util2.TabShowSecondListener;
import app.util2.BottomSheetDismissListener;
import app.util2.LogsSwitchListener;
import app.util2.LogPreferences;
import app.util2.NonEmptyTextWatcher;
import app.util2.MainActivityDismissListener;
import app.util2.ScanAppClickListener;
import app.util2.BluetoothDevicesClickListener;
import app.util2.PairedDevicesClickListener;
import app.util2.NearByDevicesClickListener;
import app.util2.BluetoothEqualizerClickListener;
import app.util2.BatteryIndicatorClickListener;
import app.util2.BluetoothInfoClickListener;
import app.util2.OpenDrawerClickListener;
import app.util2.WifiSettingsClickListener;
import app.util2.AdShowRunnable;
import app.util2.AdLoadCallbackHandler;
import app.util2.AdLoadListener;
import app.util2.ServiceToggleListener;
import app.util2.BluetoothUtils;

import app.ads.AdsHelper;
import app.ads.AdCacheSetter;
import app.ads.SmallBannerListener;
import app.ads.InterstitialFailureListener;

import analytics.Analytics;

import app.preset.BluetoothDatabase;

import locale.LocaleUtils;

import locale.LocaleHelper;

import rating.AppPreferences;

import callbacks.ReviewFailureListener;

import q4.r_2;

import x4.q3_2;

import y5.f10;
import y5.gl;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The fields are public so that the listener classes that receive this activity can reach the
 * views, preferences and counters.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tap counters for the five rating stars. Each star handler zeroes the other four before it
     * raises its own, so within this class at most one is nonzero. Dismissing the rate dialog
     * zeroes all five, and submit treats all-zero as "no star chosen".
     */
    public int star1Taps, star2Taps, star3Taps, star4Taps, star5Taps;
    public RelativeLayout wifiTetheringLayout, findDevicesLayout, pairedDevicesLayout, nearbyDevicesLayout, equalizerLayout, batteryIndicatorLayout, bluetoothInfoLayout, scanAppLayout;
    public DrawerLayout drawerLayout;
    public ImageView menuIcon;
    /**
     * Last exit count computed by onBackPressed: the stored count plus one.
     */
    public int exitCount = 0;
    public AppPreferences prefs;
    /**
     * The protection receiver, one per process: registered on the application context, so it
     * outlives this screen and every home instance stops the same one.
     */
    public static BluetoothBroadcastReceiver bluetoothReceiver;
    public RMSwitch serviceSwitch, logSwitch;

    public RelativeLayout AdContainer1;
    public LinearLayout BannerAdContainer1;

    public FrameLayout nativeAdContainer, ShimemrContainer1;
    /**
     * Kept as the text "true" or "false" and compared case-insensitively. It is set to "true" just
     * before the rate dialog opens, so the next back press resets it and goes straight to the exit
     * dialog without rechecking the rating rules. Example: first back press with no rating yet
     * shows the rate dialog and sets the flag; the second press shows the exit dialog.
     */
    public String showRateOnExit = "false";
    /**
     * Static, so it is shared by every instance. It is set to 1 when the feedback sheet opens and
     * is never reset in this class.
     */
    public static int feedbackOpened = 0;

    @Override
    public final void onBackPressed() {

        // An open drawer takes priority: the press only closes it, and nothing is counted.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Reset to 0 on every back press that does not just close the drawer.
            MyApplication.appOpenState = 0;
            int savedExit = 0;
            // Any exception while reading leaves the count at 0, so the new count starts at 1.
            try {
                savedExit = prefs.preferences.getInt("exit", 0);
            } catch (Exception e) {
                // keeps the default count
            }
            // Example: a stored count of 2 gives exitCount 3, which is passed to setExit.
            exitCount = savedExit + 1;
            prefs.setExit(exitCount);
            Log.d("BackPressLog", "onBackPressed: " + exitCount);

            // Checked before any rating rule, so the press after a rate dialog always ends at the
            // exit dialog.
            if (showRateOnExit.equalsIgnoreCase("true")) {
                showRateOnExit = "false";
                showExitDialog();
                return;
            }
            boolean rated;
            try {
                rated = prefs.preferences.getBoolean("IS_RATE", false);
            } catch (Exception e) {
                rated = false;
            }
            // All four must hold: not yet rated, network up, a non-empty ads status and a rating
            // flag of "true". Otherwise control falls through to the exit dialog.
            if (!rated && AdsHelper.isNetworkAvailable(MainActivity.this) && !AdsHelper.getAdsStatus(MainActivity.this).equalsIgnoreCase("") && AdsHelper.getRatingFlag(MainActivity.this).equalsIgnoreCase("true")) {
                boolean firstRated;
                try {
                    firstRated = prefs.preferences.getBoolean("firsttrate", false);
                } catch (Exception e) {
                    firstRated = false;
                }
                // The first rating prompt ignores the exit count. showRateDialog stores firsttrate
                // as true when it opens, so later presses skip this branch and reach the count
                // check.
                if (!firstRated) {
                    showRateOnExit = "true";
                    showRateDialog();
                    return;
                }
                // Read again from storage, and with the same fallback to 0 on failure.
                int savedExitNow = 0;
                try {
                    savedExitNow = prefs.preferences.getInt("exit", 0);
                } catch (Exception e) {
                    // keeps the default count
                }
                // ask again for a rating after several exits
                if (savedExitNow >= 3 && AdsHelper.getRatingFlag(MainActivity.this).equalsIgnoreCase("true")) {
                    showRateOnExit = "true";
                    showRateDialog();
                    return;
                }
            }
            showExitDialog();
        }
    }

    /**
     * Ends in one of three ways. With ads "on", the exit flag "true" and a non-empty exit native
     * id, a bottom sheet with a native ad opens. With any other ads status, including an empty
     * one, and the same flag and id, the sheet opens with its ad areas hidden. In every other
     * case, including no network, finishAffinity runs at once.
     */
    public final void showExitDialog() {
        if (AdsHelper.isNetworkAvailable(MainActivity.this)) {
            if (AdsHelper.getAdsStatus(MainActivity.this).equalsIgnoreCase("on")) {
                if (AdsHelper.getExitAdsFlag(MainActivity.this).equalsIgnoreCase("true") && !AdsHelper.getExitNativeId(MainActivity.this).equalsIgnoreCase("")) {
                    final com.google.android.material.bottomsheet.BottomSheetDialog d = new com.google.android.material.bottomsheet.BottomSheetDialog(MainActivity.this);
                    d.setContentView(R.layout.exit_dialog);
                    // Outside touches leave the sheet open; its exit button dismisses it and
                    // finishes the activities.
                    d.setCanceledOnTouchOutside(false);
                    LinearLayout exitButton = d.findViewById(R.id.tv_ok);
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                            // finishAffinity finishes this activity and those below it in the task
                            // that share its affinity.
                            finishAffinity();
                            return;
                        }
                    });
                    d.show();
                    RelativeLayout nd_ad = d.findViewById(R.id.addcontain);
                    FrameLayout nativeContainer = d.findViewById(R.id.native_detail_big);
                    LinearLayout nd_banner = d.findViewById(R.id.banner_native);
                    FrameLayout nd_shimemr = d.findViewById(R.id.fl_shimemr);
                    // AdsHelper fills the four containers with the exit native ad. The static
                    // exitNativeAd is then cleared, and a new request is built below with the exit
                    // native id and an AdCacheSetter.
                    AdsHelper.showExitNativeAd(this, nativeContainer, nd_shimemr, nd_banner, nd_ad);
                    AdsHelper.exitNativeAd = null;
                    // preload the next exit native ad
                    q4.d_2.a builder1 = new q4.d_2.a(MainActivity.this, AdsHelper.getExitNativeId(MainActivity.this));
                    builder1.b(new AdCacheSetter());
                    r_2.a videoOptionsBuilder = new r_2.a();
                    videoOptionsBuilder.a = false;
                    r_2 videoOptions = new r_2(videoOptionsBuilder);
                    try {
                        // A RemoteException here is only logged, and the builder is still used to
                        // start the request.
                        builder1.b.T3(new gl(4, false, -1, false, 1, new q3_2(videoOptions), false, 0, 0, false, 0));
                    } catch (RemoteException e) {
                        f10.h("Failed to specify native ad options", e);
                    }
                    builder1.c(new InterstitialFailureListener());
                    q4.d_2 adLoader1 = builder1.a();
                    adLoader1.a(new q4.e_2(new q4.e_2.a()));
                    // Returns so the finishAffinity at the end does not run while the sheet is
                    // open.
                    return;
                }
            } else {
                Log.d("ExitFlow", "exitapp: " + AdsHelper.getExitAdsFlag(MainActivity.this));
                if (AdsHelper.getExitAdsFlag(MainActivity.this).equalsIgnoreCase("true")) {
                    Log.d("ExitFlow", "exitapp:  iffffffffffffff");
                    if (!AdsHelper.getExitNativeId(MainActivity.this).equalsIgnoreCase("")) {
                        Log.d("ExitDialog", "exitapp: helooo");
                        final com.google.android.material.bottomsheet.BottomSheetDialog d = new com.google.android.material.bottomsheet.BottomSheetDialog(MainActivity.this);
                        d.setContentView(R.layout.exit_dialog);
                        d.setCanceledOnTouchOutside(false);
                        // The same layout is used, but the ad container and shimmer are hidden, so
                        // only the exit button remains.
                        RelativeLayout nd_ad = d.findViewById(R.id.addcontain);
                        FrameLayout nd_shimemr = d.findViewById(R.id.fl_shimemr);
                        nd_ad.setVisibility(View.GONE);
                        nd_shimemr.setVisibility(View.GONE);
                        LinearLayout exitButton = d.findViewById(R.id.tv_ok);
                        exitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                d.dismiss();
                                finishAffinity();
                                return;
                            }
                        });
                        d.show();
                        // Returns so the app stays open until the sheet's exit button is tapped.
                        return;
                    }
                } else {
                    Log.d("ExitFlow", "exitapp:  elseeeeeeeeeeeeeeee");
                }
            }
        }
        // Reached whenever no sheet was shown: offline, ads "on" without the exit flag or id, or
        // any other status with the flag not "true" or an empty id.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A static field shared with the Analytics class, pointing at the application's default
        // shared preferences.
        Analytics.preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        prefs = new AppPreferences(this);

        String language = prefs.getLanguage();
        // Two configurations are updated. First, a fresh one with the LocaleHelper locale is
        // applied to the base context's resources. Then the application configuration gets the
        // LocaleUtils locale and its layout direction, so right-to-left languages mirror the
        // layout.
        Locale baseLocale = LocaleHelper.createLocale("setLocal: ]", language, "TAG", language);
        Configuration config = new Configuration();
        config.locale = baseLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        Locale locale = LocaleUtils.forLanguage(language);
        Configuration configuration = getApplicationContext().getResources().getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        getApplicationContext().getResources().updateConfiguration(configuration, getApplicationContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_main_drawer);
        // The push animation is loaded here.
        android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.view_push);


        AdContainer1 = findViewById(R.id.addcontain1);
        BannerAdContainer1 = findViewById(R.id.banner_native1);
        nativeAdContainer = findViewById(R.id.native_detail1);
        ShimemrContainer1 = findViewById(R.id.fl_shimemr1);

        // In each branch that shows no ad, AdContainer1 is resized to full width and wrap-content
        // height, and the shimmer is hidden. That happens when offline, when the ads status is
        // empty or not "on", when the native flag is "true" with no native id, and when the flag
        // is not "true" with no banner id.
        if (!AdsHelper.isNetworkAvailable(MainActivity.this)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            AdContainer1.setLayoutParams(layoutParams);
            ShimemrContainer1.setVisibility(View.GONE);
        } else {
            Log.d("NativeFlow", "Medium_Native: hello enter the ad ");
            if (!AdsHelper.getAdsStatus(MainActivity.this).equalsIgnoreCase("")) {
                if (AdsHelper.getAdsStatus(MainActivity.this).equalsIgnoreCase("on")) {
                    Log.d("NativeState", "Medium_Native: " + AdsHelper.getCurrencyNativeFlag(MainActivity.this));
                    if (AdsHelper.getCurrencyNativeFlag(MainActivity.this).equalsIgnoreCase("true")) {
                        if (!AdsHelper.getCurrencyNativeId(MainActivity.this).equalsIgnoreCase("")) {

                            Log.d("NativeState", "Bignative:ifffff ");
                            // Shows the cached currency native ad, clears the static field and
                            // starts loading the next one for a later visit.
                            AdsHelper.showCurrencyNativeAd(this, nativeAdContainer, ShimemrContainer1, BannerAdContainer1, AdContainer1);
                            AdsHelper.currencyNativeAd = null;
                            AdsHelper.loadCurrencyNativeAd(MainActivity.this);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            AdContainer1.setLayoutParams(layoutParams);
                            ShimemrContainer1.setVisibility(View.GONE);
                        }
                    } else {
                        Log.d("NativeState", "Medium_Native: elseeee");
                        if (!AdsHelper.getCurrencyBannerId(MainActivity.this).equalsIgnoreCase("")) {
                            Log.d("NativeState", "Bignative:elseeeee ");

                            // banner ad in place of the native ad
                            q4.i_2 adView = new q4.g_2(this);
                            adView.setAdSize(q4.f_2.j);
                            adView.setAdUnitId(AdsHelper.getCurrencyBannerId(MainActivity.this));
                            adView.a(new q4.e_2(new q4.e_2.a()));
                            BannerAdContainer1.removeAllViews();
                            BannerAdContainer1.addView(adView);
                            Log.d("BannerFlow", "Guide_Banner_ID1: " + AdsHelper.getCurrencyBannerId(MainActivity.this));
                            adView.setAdListener(new SmallBannerListener(this, ShimemrContainer1, AdContainer1));
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            AdContainer1.setLayoutParams(layoutParams);
                            ShimemrContainer1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    AdContainer1.setLayoutParams(layoutParams);
                    ShimemrContainer1.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                AdContainer1.setLayoutParams(layoutParams);
                ShimemrContainer1.setVisibility(View.GONE);
            }
        }


        wifiTetheringLayout = findViewById(R.id.rl_wifi_tethering);
        scanAppLayout = findViewById(R.id.img_scan_app);
        RelativeLayout logsLayout = findViewById(R.id.rl_logs);
        findDevicesLayout = findViewById(R.id.find_bluetooth_devices);
        pairedDevicesLayout = findViewById(R.id.img_paired_devices);
        nearbyDevicesLayout = findViewById(R.id.img_near_by_devices);
        equalizerLayout = findViewById(R.id.img_bluetooth_equalizer);
        batteryIndicatorLayout = findViewById(R.id.img_battery_indicator);
        bluetoothInfoLayout = findViewById(R.id.img_bluetooth_info);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuIcon = findViewById(R.id.menu_main);

        // BluetoothUtils.isReady is read into a local here.
        boolean permissionEnabled = BluetoothUtils.isReady;
        // Opens the static helper and writable database on every create, replacing any earlier
        // static references.
        BluetoothDatabase.database = (BluetoothDatabase.helper = new BluetoothDatabase.DatabaseHelper(this)).getWritableDatabase();
        serviceSwitch = findViewById(R.id.start_switch_service);
        logSwitch = findViewById(R.id.start_switch_log_on_off);
        // Load service state
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("service_on_off", false)) {
            serviceSwitch.setChecked(true);
        } else {
            serviceSwitch.setChecked(false);
        }
        // Load log switch state
        if (LogPreferences.isLogsEnabled(this)) {
            logSwitch.setChecked(true);
        } else {
            logSwitch.setChecked(false);
        }
        // Both switch states are restored above, before these listener objects are created and
        // passed in.
        serviceSwitch.c(new ServiceToggleListener(this));
        logSwitch.c(new LogsSwitchListener(this));
        // Each tile listener receives this activity, so all of them act through its public members
        // and methods.
        scanAppLayout.setOnClickListener(new ScanAppClickListener(this));
        findDevicesLayout.setOnClickListener(new BluetoothDevicesClickListener(this));
        pairedDevicesLayout.setOnClickListener(new PairedDevicesClickListener(this));
        nearbyDevicesLayout.setOnClickListener(new NearByDevicesClickListener(this));
        equalizerLayout.setOnClickListener(new BluetoothEqualizerClickListener(this));
        batteryIndicatorLayout.setOnClickListener(new BatteryIndicatorClickListener(this));
        bluetoothInfoLayout.setOnClickListener(new BluetoothInfoClickListener(this));
        menuIcon.setOnClickListener(new OpenDrawerClickListener(this));
        wifiTetheringLayout.setOnClickListener(new WifiSettingsClickListener(this));
    }

    /**
     * With no network the target opens directly. Online, the static BluetoothUtils.pendingCount is
     * raised by one on each call and compared with AdsHelper.getLaunchCount. Example: with a
     * launch count of 3, the first two calls open directly and the third takes the ad path. This
     * method never resets the counter, so later calls keep taking the ad path until something else
     * lowers it.
     */
    public final void launchWithInterstitial(final Class<?> activityClass) {
        if (!AdsHelper.isNetworkAvailable(MainActivity.this)) {
            AdsHelper.startActivityClearTop(MainActivity.this, activityClass);
            return;
        }

        // an interstitial is shown only once enough clicks have been counted
        if (++BluetoothUtils.pendingCount >= AdsHelper.getLaunchCount(this)) {
            Log.d("HomeClick", "onClick:if homeclick emulator ");

            Log.d("ClickLimit", "onClick: " + AdsHelper.getLaunchCount(this));
            // When AdsHelper.appOpenAd is already set, a full-screen, non-cancellable dialog is
            // shown first. AdShowRunnable is posted with 1000 ms delay, and AdLoadCallbackHandler
            // is given the same dialog and the target class.
            if (AdsHelper.appOpenAd != null) {
                Log.d("HomeClick", "onClick:mHomeInterstitialAd emulator ");


                final Dialog progressDialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                View view = inflater.inflate(R.layout.ad_load_dialog, null);
                progressDialog.setContentView(view);
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
                // The no-argument Handler binds to this thread's looper, which is the main thread
                // here.
                new Handler().postDelayed(new AdShowRunnable(this, progressDialog), 1000);
                AdsHelper.appOpenAd.c(new AdLoadCallbackHandler(progressDialog, this, activityClass));
            } else {
                Log.d("HomeClick", "onClick:else mHomeInterstitialAd emulator ");
                // The load path needs network, an ads status of "on" and a non-empty
                // other-interstitial id. Without them the target opens directly.
                if (AdsHelper.isNetworkAvailable(MainActivity.this) && AdsHelper.getAdsStatus(MainActivity.this).equalsIgnoreCase("on")) {
                    Log.d("InterFlow", "loadadmobads_ID1: hello" + AdsHelper.getOtherInterId(MainActivity.this));
                    if (!AdsHelper.getOtherInterId(MainActivity.this).equalsIgnoreCase("")) {

                        Log.d("InterFlow", "loadadmobads_ID1: hello");
                        final Dialog progressDialog = new Dialog(MainActivity.this, R.style.full_screen_dialog);
                        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                        View view = inflater.inflate(R.layout.ad_load_dialog, null);
                        progressDialog.setContentView(view);
                        progressDialog.setCancelable(false);

                        progressDialog.show();
                        // Unlike the path above, this dialog gets a transparent window background
                        // before it is stretched to full screen.
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        progressDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);

                        q4.e_2 adRequest = new q4.e_2(new q4.e_2.a());
                        // AdLoadListener receives the dialog and target class, so the rest of the
                        // launch continues from that listener.
                        a5.a.b(MainActivity.this, AdsHelper.getOtherInterId(MainActivity.this), adRequest, new AdLoadListener(progressDialog, this, activityClass));
                    } else {
                        Log.d("InterFlow", "loadadmobads_ID1: nulllll");
                        AdsHelper.startActivityClearTop(MainActivity.this, activityClass);
                    }
                } else {
                    AdsHelper.startActivityClearTop(MainActivity.this, activityClass);
                }
            }
        } else {
            Log.d("HomeClick", "onClick:else homeclick emulator");
            AdsHelper.startActivityClearTop(MainActivity.this, activityClass);
        }
    }

    /**
     * Opening the dialog immediately stores firsttrate as true, before the user does anything.
     * Submit stays hidden unless star five is tapped an odd number of times; every other star tap
     * shows the feedback button instead. Example: one tap on star five sets star5Taps to 1, fills
     * all five stars and shows submit. A second tap sets it to 2, leaves four filled and shows
     * feedback.
     */
    public final void showRateDialog() {
        Dialog rateDialog = new Dialog(MainActivity.this, R.style.CustomDialog);
        rateDialog.setContentView(R.layout.rate_dialog);
        ImageView key1, key2, key3, key4, key5;
        rateDialog.setCanceledOnTouchOutside(true);
        rateDialog.setCancelable(true);
        key1 = rateDialog.findViewById(R.id.non_rate_1);
        key2 = rateDialog.findViewById(R.id.non_rate_2);
        key3 = rateDialog.findViewById(R.id.non_rate_3);
        key4 = rateDialog.findViewById(R.id.non_rate_4);
        key5 = rateDialog.findViewById(R.id.non_rate_5);
        TextView key6 = rateDialog.findViewById(R.id.submit_rate);
        TextView key7 = rateDialog.findViewById(R.id.submit_feedback);
        SharedPreferences.Editor editor = prefs.editor;
        editor.putBoolean("firsttrate", true);
        editor.apply();
        // Any dismissal resets the stored exit count to 0 and all five tap counters, so a reopened
        // dialog starts blank.
        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                prefs.setExit(0);
                star3Taps = 0;
                star2Taps = 0;
                star1Taps = 0;
                star4Taps = 0;
                star5Taps = 0;
                dialog.dismiss();
            }
        });
        key6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs at least one nonzero counter; otherwise only a toast is shown.
                if (star3Taps == 0 && star1Taps == 0 && star2Taps == 0 && star4Taps == 0 && star5Taps == 0) {
                    Toast.makeText(MainActivity.this, "Please Fill Star.", Toast.LENGTH_SHORT).show();

                } else {
                    // The rated state and the zero exit count are saved before the review request.
                    // The dismiss here also triggers the reset listener above.
                    prefs.setExit(0);
                    prefs.setRated(true);
                    rateDialog.dismiss();

                    try {
                        // Falls back to the activity as context if the application context is
                        // null.
                        Context context = getApplicationContext();
                        if (context == null) {
                            context = MainActivity.this;
                        }
                        // in-app review flow
                        ReviewManager manager = ReviewManagerFactory.create(context);
                        // The Play in-app review request runs as a task. ReviewRequestListener
                        // gets the manager and this activity when it completes, and
                        // ReviewFailureListener runs on the main-thread executor. Only
                        // ActivityNotFoundException is caught, and it is only logged.
                        Task request = manager.requestReviewFlow();
                        final ReviewRequestListener flowReviewRequestListener = new ReviewRequestListener(manager, MainActivity.this);
                        request.addOnCompleteListener(flowReviewRequestListener);
                        ReviewFailureListener failureListener = new ReviewFailureListener();
                        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);

                    } catch (ActivityNotFoundException e) {
                        Log.d("ReviewFlow", "ActivityNotFoundException: " + e.getMessage());
                        e.printStackTrace();
                    }

                }
            }
        });
        key7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate dialog is dismissed first, which resets the counters, and the feedback
                // sheet is then built.
                feedbackOpened = 1;
                rateDialog.dismiss();
                final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(MainActivity.this, R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(R.layout.feedback_dialog);
                final ImageView iv_close = dialog.findViewById(R.id.iv_close);
                // This key6 is the feedback sheet's own submit view, shadowing the rate dialog's
                // submit button within this handler.
                TextView key6 = dialog.findViewById(R.id.submit_feedback);
                final EditText et_feedback = dialog.findViewById(R.id.et_feedback);

                final LinearLayout ll_really_good = dialog.findViewById(R.id.ll_really_good);
                final LinearLayout ll_good = dialog.findViewById(R.id.ll_good);
                final LinearLayout ll_sad = dialog.findViewById(R.id.ll_sad);
                final TextView tv_really_good = dialog.findViewById(R.id.tv_really_good);
                final TextView tv_good = dialog.findViewById(R.id.tv_good);
                final TextView tv_sad = dialog.findViewById(R.id.tv_sad);


                // The sheet cannot be cancelled by back or outside touch. It closes only through
                // iv_close with BottomSheetDismissListener, or through submit with
                // MainActivityDismissListener.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Each of the three mood rows gets a listener holding all three labels.
                ll_sad.setOnClickListener(new TabSelectListener(tv_really_good, tv_good, tv_sad));
                ll_really_good.setOnClickListener(new TabShowFirstListener(tv_really_good, tv_good, tv_sad));
                ll_good.setOnClickListener(new TabShowSecondListener(tv_really_good, tv_good, tv_sad));
                iv_close.setOnClickListener(new BottomSheetDismissListener(dialog));
                // NonEmptyTextWatcher gets the submit view and is driven by the typed feedback
                // text.
                et_feedback.addTextChangedListener(new NonEmptyTextWatcher(key6));
                key6.setOnClickListener(new MainActivityDismissListener(MainActivity.this, dialog));

                dialog.show();

            }
        });

        key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Star one: the other counters are cleared, then its own is raised, as in every
                // star handler.
                star2Taps = star3Taps = star4Taps = star5Taps = 0;
                star1Taps++;
                if (star1Taps % 2 == 0) {
                    key1.setImageResource(R.drawable.non_rate_star);
                } else {
                    key1.setImageResource(R.drawable.star);
                }
                key2.setImageResource(R.drawable.non_rate_star);
                key3.setImageResource(R.drawable.non_rate_star);
                key4.setImageResource(R.drawable.non_rate_star);
                key5.setImageResource(R.drawable.non_rate_star);
                key1.setImageResource(R.drawable.star);
                // Shows the feedback button and hides submit.
                key7.setVisibility(View.VISIBLE);
                key6.setVisibility(View.GONE);
            }
        });
        key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parity of the tap count decides the result. An odd count fills stars one to two,
                // an even count fills star one only. A tap on any other star starts each count anew.
                star1Taps = star3Taps = star4Taps = star5Taps = 0;
                star2Taps++;
                if (star2Taps % 2 == 0) {
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.non_rate_star);
                    key3.setImageResource(R.drawable.non_rate_star);
                    key4.setImageResource(R.drawable.non_rate_star);
                    key5.setImageResource(R.drawable.non_rate_star);
                } else {
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.non_rate_star);
                    key4.setImageResource(R.drawable.non_rate_star);
                    key5.setImageResource(R.drawable.non_rate_star);
                }
                key7.setVisibility(View.VISIBLE);
                key6.setVisibility(View.GONE);

            }
        });
        key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sets star3Taps to 1 and fills stars one to three. A
                // second tap makes it 2 and fills stars one and two only.
                star1Taps = star2Taps = star4Taps = star5Taps = 0;
                star3Taps++;
                if (star3Taps % 2 == 0) {
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.non_rate_star);
                    key4.setImageResource(R.drawable.non_rate_star);
                    key5.setImageResource(R.drawable.non_rate_star);
                    Log.d("RateStar", "even: " + star3Taps);
                } else {
                    Log.d("RateStar", "odd: " + star3Taps);

                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.star);
                    key4.setImageResource(R.drawable.non_rate_star);
                    key5.setImageResource(R.drawable.non_rate_star);
                }
                key7.setVisibility(View.VISIBLE);
                key6.setVisibility(View.GONE);
            }
        });
        key4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Odd counts fill stars one to four, and even counts fill stars one to three.
                // Feedback stays the visible button either way.
                star1Taps = star2Taps = star3Taps = star5Taps = 0;
                star4Taps++;
                if (star4Taps % 2 == 0) {
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.star);
                    key4.setImageResource(R.drawable.non_rate_star);
                    key5.setImageResource(R.drawable.non_rate_star);
                    Log.d("RateStar", "even: " + star3Taps);
                } else {
                    Log.d("RateStar", "odd: " + star3Taps);

                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.star);
                    key4.setImageResource(R.drawable.star);
                    key5.setImageResource(R.drawable.non_rate_star);
                }
                key7.setVisibility(View.VISIBLE);
                key6.setVisibility(View.GONE);


            }
        });
        key5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only star that can reveal submit. It does so on odd counts with all five
                // stars filled, while even counts fill four stars and show feedback.
                star1Taps = star2Taps = star3Taps = star4Taps = 0;
                star5Taps++;
                if (star5Taps % 2 == 0) {
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.star);
                    key4.setImageResource(R.drawable.star);
                    key5.setImageResource(R.drawable.non_rate_star);
                    Log.d("RateStar", "even: " + star3Taps);
                    key6.setVisibility(View.GONE);
                    key7.setVisibility(View.VISIBLE);

                } else {
                    Log.d("RateStar", "odd: " + star3Taps);
                    key1.setImageResource(R.drawable.star);
                    key2.setImageResource(R.drawable.star);
                    key3.setImageResource(R.drawable.star);
                    key4.setImageResource(R.drawable.star);
                    key5.setImageResource(R.drawable.star);

                    key6.setVisibility(View.VISIBLE);
                    key7.setVisibility(View.GONE);

                }
            }
        });
        rateDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
