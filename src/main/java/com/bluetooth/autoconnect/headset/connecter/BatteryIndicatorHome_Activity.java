/*
 * Home screen for a Bluetooth battery feature: it shows the first connected Bluetooth device,
 * restores and drives an on/off switch for a background service, and sends clicks on its cards to
 * other screens, some of them behind a full-screen interstitial ad. onCreate applies the saved
 * language, sets up the banner, loads the devices, restores the service state and registers a
 * headset-connection receiver that onDestroy unregisters. The battery-check and settings handlers
 * share a click counter in BluetoothUtils.pendingCount. Once the counter reaches
 * AdsHelper.getLaunchCount, they either show the ad already kept in AdsHelper.appOpenAd
 * (launchWithLoadedAd) or load a new one (launchWithAdLoad) before opening the target.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothToBluetoothService;
import com.rm.rmswitch.RMSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.AdsHelper;
import app.util2.BluetoothUtils;
import app.util2.HeadsetConnectionReceiver;
import app.util2.HomeBackClickListener;
import app.util2.HomeClickListener;
import app.util2.ServiceSwitchListener;
import app.util2.StoreOnlyClickListener;
import app.util2.StoreOnlyPromptClickListener;
import locale.LocaleHelper;
import locale.LocaleUtils;
import tracker.ActivityTracker;
import prefs.PrefsHelper;

@SuppressLint({"WrongConstant"})
public class BatteryIndicatorHome_Activity extends AppCompatActivity {
    // Static and shared by all instances; a new ActivityTracker replaces it each time onCreate or
    // onActivityResult starts the service.
    public static ActivityTracker bluetoothServiceHelper = null;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;

    // First entry of connectedDevices, or the device returned by the picker; stays null when
    // nothing has been found, and is passed as the "device" extra only on the direct, ad-free
    // launch path.
    public BluetoothDevice connectedDevice;

    public RMSwitch serviceSwitch;

    public ImageView deviceIcon, backButton;
    public TextView deviceNameText, deviceStatusText;
    public CardView statusCard, pairedDevicesCard, settingsCard;
    public HeadsetConnectionReceiver connectionReceiver;
    public Boolean hspEnabled;
    public final String batteryStatusKey = "battery_status", batterySettingsKey = "battery_settings";
    public LinearLayout bannerContainer;
    public FrameLayout shimmerLayout;

    // Replaced, not cleared, by each call to loadConnectedDevices.
    public List<BluetoothDevice> connectedDevices = new ArrayList<>();
    // Set true in onPause and false in onResume.
    public Boolean isPaused = false;


    // 1100 asks the system to enable Bluetooth, and onActivityResult then starts the service;
    // results for 1101 are read only when the result code is RESULT_OK.
    public final int bluetoothEnableRequest = 1100, deviceSelectRequest = 1101;


    // Builds the list from GATT-connected devices, then appends every bonded device that
    // BluetoothUtils.isDeviceConnected reports. There is no duplicate check, so a device in both
    // sources is listed twice. When the list ends up empty, connectedDevice keeps its previous
    // value.
    public final void loadConnectedDevices() {
        // Start from the devices reported by BluetoothManager
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Assigning a new list here discards the result of any earlier call.
        connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);

        // Add bonded devices that are connected
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            if (BluetoothUtils.isDeviceConnected(device)) {
                connectedDevices.add(device);
            }
        }

        // Update the connectedDevice if the list is not empty
        if (connectedDevices.size() > 0) {
            connectedDevice = connectedDevices.get(0);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(BatteryIndicatorHome_Activity.this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BluetoothUtils.slideInFromRight(BatteryIndicatorHome_Activity.this);

        // The language code is read from the "StatusSaver" preferences under "lan", defaulting to
        // "en". It is applied to the base context's resources and to the application resources,
        // with layout direction, before setContentView, so the layout inflates in that language.
        SharedPreferences sharedPreferences = getSharedPreferences("StatusSaver", android.content.Context.MODE_PRIVATE);
        String lan = sharedPreferences.getString("lan", "en");

        Locale locale = LocaleHelper.createLocale("setLocal: ]", lan, "TAG", lan);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        Locale locale_language = LocaleUtils.forLanguage(lan);
        Context context = getApplicationContext();
        Resources resources = context.getResources();
        Configuration configuration1 = resources.getConfiguration();
        configuration1.locale = locale_language;
        configuration1.setLayoutDirection(locale_language);
        resources.updateConfiguration(configuration1, resources.getDisplayMetrics());

        setContentView(R.layout.activity_battery_indicator_home);


        AnimationUtils.loadAnimation(this, R.anim.view_push);

        bannerContainer = findViewById(R.id.banner_container);
        shimmerLayout = findViewById(R.id.fl_shimemr1);
        RelativeLayout.LayoutParams params;
        RelativeLayout rlAds = findViewById(R.id.ll_ads);
        // The banner loads only when the network is up, the ads status is "on" (case-insensitive)
        // and the banner id is not a single space. Each of the three fallbacks does the same
        // thing: reset the container to full width and wrap-content height, and hide the shimmer
        // placeholder.
        if (AdsHelper.isNetworkAvailable(this)) {
            if (AdsHelper.getAdsStatus(BatteryIndicatorHome_Activity.this).equalsIgnoreCase("on")) {
                if (!AdsHelper.getCurrencyBannerId(BatteryIndicatorHome_Activity.this).equalsIgnoreCase(" ")) {
                    AdsHelper.showTabBanner(BatteryIndicatorHome_Activity.this, bannerContainer, shimmerLayout);
                } else {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerContainer.setLayoutParams(params);
                    shimmerLayout.setVisibility(View.GONE);
                }

            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.setLayoutParams(params);
                shimmerLayout.setVisibility(View.GONE);
            }

        } else {
            Log.d("BANNER_LOG", "SmallBanner: elseeeeeeeeeeeeee   ");

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerContainer.setLayoutParams(params);
            shimmerLayout.setVisibility(View.GONE);
        }


        backButton = findViewById(R.id.iv_back);

        //For Audio manager
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // For Bluetooth
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");

        // Initialize UI elements
        serviceSwitch = findViewById(R.id.battery_home_switch_service_on_off);
        deviceIcon = findViewById(R.id.battery_home_img_device_icon);
        deviceNameText = findViewById(R.id.battery_home_txt_device_name);
        deviceStatusText = findViewById(R.id.battery_home_txt_device_status);
        statusCard = findViewById(R.id.battery_home_card_status);
        pairedDevicesCard = findViewById(R.id.battery_home_card_paired_devices);
        settingsCard = findViewById(R.id.battery_home_card_settings);

        // Load connected devices
        loadConnectedDevices();

        // Update UI based on connected headset
        if (connectedDevices.size() > 0) {
            BluetoothDevice device = connectedDevices.get(0);
            // If the first device or its Bluetooth class is null, neither branch runs, so the icon
            // and texts keep their layout defaults.
            if (device != null && device.getBluetoothClass() != null) {
                connectedDevice = device;
                // The icon is chosen from the device's major class by
                // BluetoothUtils.getDeviceIcon.
                deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass()));
                deviceNameText.setVisibility(View.VISIBLE);
                deviceNameText.setText(connectedDevice.getName());
                deviceStatusText.setText("Bluetooth device connected");
            }
        } else {
            deviceIcon.setImageResource(R.drawable.battery_img);
            deviceNameText.setVisibility(View.GONE);
            deviceNameText.setText("");
            deviceStatusText.setText(R.string.no_device_connected);
        }

        // Restores the switch from the "service" preference. When it is on but Bluetooth is off,
        // the service start waits for onActivityResult with request 1100. Otherwise the service
        // starts now, BluetoothAlarmReceiver gets an immediate "update" broadcast, and the
        // preference is written back as true.
        if (!PrefsHelper.getBoolean(getApplicationContext(), "service")) {
            serviceSwitch.setChecked(false);
        } else {
            serviceSwitch.setChecked(true);
            if (!bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), bluetoothEnableRequest);
            } else {
                bluetoothServiceHelper = new ActivityTracker(BatteryIndicatorHome_Activity.this);
                startBluetoothService();
                sendBroadcast(new Intent(getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update"));
                PrefsHelper.putBoolean(getApplicationContext(), "service", true);
            }
        }
        serviceSwitch.c(new ServiceSwitchListener(this));

        statusCard.setOnClickListener(new StoreOnlyClickListener(this));

        pairedDevicesCard.setOnClickListener(new HomeClickListener(this));

        settingsCard.setOnClickListener(new StoreOnlyPromptClickListener(this));


        // Register headset connection receiver
        if (connectionReceiver != null) {
            // Unregistering a receiver that is not registered throws, so any exception here is
            // ignored.
            try { unregisterReceiver(connectionReceiver); } catch (Exception e) {}
            connectionReceiver = null; }
        // Only headset connection-state changes are delivered to this receiver; onDestroy
        // unregisters it.
        connectionReceiver = new HeadsetConnectionReceiver(BatteryIndicatorHome_Activity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(connectionReceiver, filter);

        backButton.setOnClickListener(new HomeBackClickListener(this));

    }


    // While online, each call raises the shared counter. With a launch count of 3, the first two
    // calls open BatterySetting_Activity directly with the device extra, and the third takes an ad
    // path. The ad path uses the kept ad if one exists, otherwise it loads one. Offline, the
    // screen opens through startActivityClearTop without the device extra.
    public final void onHomeClickSettings() {
        if (AdsHelper.isNetworkAvailable(BatteryIndicatorHome_Activity.this)) {
            // Reset to 0 only in the callback that launchWithLoadedAd registers, so the count
            // carries over between the two click handlers.
            BluetoothUtils.pendingCount++;
            if (BluetoothUtils.pendingCount >= AdsHelper.getLaunchCount(BatteryIndicatorHome_Activity.this)) {
                Log.d("CLICK_LOG", "onClick:if homeclick emulator ");
                Log.d("COUNT_LOG", "onClick: " + AdsHelper.getLaunchCount(BatteryIndicatorHome_Activity.this));
                if (AdsHelper.appOpenAd != null) {
                    Log.d("CLICK_LOG", "onClick:mHomeInterstitialAd emulator ");
                    launchWithLoadedAd(BatterySetting_Activity.class);


                } else {
                    Log.d("CLICK_LOG", "onClick:else mHomeInterstitialAd emulator ");
                    launchWithAdLoad(BatterySetting_Activity.class);
                }

            } else {
                Log.d("CLICK_LOG", "onClick:else homeclick emulator");
                Intent intent2 = new Intent(BatteryIndicatorHome_Activity.this, BatterySetting_Activity.class);
                intent2.putExtra("device", connectedDevice);
                startActivity(intent2);
            }
        } else {
            AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, BatterySetting_Activity.class);
        }


    }

    public final void onHomeClickBatteryCheck() {
        // Refreshes the device list first so the extra carries a currently connected device; with
        // none found, the previous connectedDevice is kept.
        loadConnectedDevices();
        if (connectedDevices.size() > 0) {
            connectedDevice = connectedDevices.get(0);
        }
        if (AdsHelper.isNetworkAvailable(BatteryIndicatorHome_Activity.this)) {
            BluetoothUtils.pendingCount++;
            if (BluetoothUtils.pendingCount >= AdsHelper.getLaunchCount(BatteryIndicatorHome_Activity.this)) {
                Log.d("CLICK_LOG", "onClick:if homeclick emulator ");
                Log.d("COUNT_LOG", "onClick: " + AdsHelper.getLaunchCount(BatteryIndicatorHome_Activity.this));
                if (AdsHelper.appOpenAd != null) {
                    Log.d("CLICK_LOG", "onClick:mHomeInterstitialAd emulator ");
                    launchWithLoadedAd(CheckBatteryLevelActivity.class);


                } else {
                    Log.d("CLICK_LOG", "onClick:else mHomeInterstitialAd emulator ");
                    launchWithAdLoad(CheckBatteryLevelActivity.class);
                }

            } else {
                Log.d("CLICK_LOG", "onClick:else homeclick emulator");
                Intent intent2 = new Intent(BatteryIndicatorHome_Activity.this, CheckBatteryLevelActivity.class);
                intent2.putExtra("device", connectedDevice);
                startActivity(intent2);
            }
        } else {
            AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, CheckBatteryLevelActivity.class);
        }


    }

    // Shows a full-screen loading dialog that the user cannot cancel, then passes a callback to
    // the kept AdsHelper.appOpenAd. Its t() resets the counter, notifies Splash_Activity and opens
    // targetClass. Its v(...) dismisses the dialog and opens targetClass at once. Its x() clears
    // the kept ad. Callers check that appOpenAd is non-null first.
    public final void launchWithLoadedAd(Class<?> targetClass) {
        final Dialog dialog = new Dialog(BatteryIndicatorHome_Activity.this, R.style.full_screen_dialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.ad_load_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog.getWindow().setLayout(-1, -1);
        // A Handler created without a Looper posts to the current thread's looper, which here is
        // the main thread running the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Waits 1000 ms, and shows the ad only while the activity is at least STARTED. The
                // dialog cannot be cancelled by the user, so this is the only place on the success
                // path that dismisses it, whether or not the ad was shown.
                if (BatteryIndicatorHome_Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    AdsHelper.appOpenAd.e(BatteryIndicatorHome_Activity.this);
                }
                dialog.dismiss();

            }
        }, 1000);

        // Set the ad content callback listener
        AdsHelper.appOpenAd.c(new e.c_2() {
            @Override
            public void t() {
                // Running through runOnUiThread keeps the counter reset and the activity launch on
                // the main thread, whatever thread calls t().
                Runnable showNext = new Runnable() {
                    @Override
                    public void run() {
                        BluetoothUtils.pendingCount = 0;
                        Splash_Activity.onInterstitialDone(BatteryIndicatorHome_Activity.this);

                        AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, targetClass);
                    }
                };
                BatteryIndicatorHome_Activity.this.runOnUiThread(showNext);
            }

            @Override
            public void v(q4.a adError) {
                dialog.dismiss();
                Log.d("ADS_LOG", "loadadmobads_ID1: nulllll");
                AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, targetClass);
            }

            @Override
            public void x() {
                // Clearing the shared ad means the next click that reaches the launch count goes
                // to launchWithAdLoad.
                AdsHelper.appOpenAd = null;

            }
        });
    }

    // Loads a new ad only when the network is up, the ads status is "on" and the
    // other-interstitial id is not empty. In that case it shows a transparent full-screen dialog
    // and hands the dialog and targetClass to AdLoadCallback. Every other case falls through and
    // opens targetClass at once.
    public final void launchWithAdLoad(Class<?> targetClass) {
        if (AdsHelper.isNetworkAvailable(BatteryIndicatorHome_Activity.this) && AdsHelper.getAdsStatus(BatteryIndicatorHome_Activity.this).equalsIgnoreCase("on")) {
            Log.d("ADS_LOG", "loadadmobads_ID1: hello" + AdsHelper.getOtherInterId(BatteryIndicatorHome_Activity.this));
            if (!AdsHelper.getOtherInterId(BatteryIndicatorHome_Activity.this).equalsIgnoreCase("")) {
                q4.e_2 adRequest1;
                q4.e_2.a builder1;
                Log.d("ADS_LOG", "loadadmobads_ID1: hello");
                final Dialog dialog = new Dialog(BatteryIndicatorHome_Activity.this, R.style.full_screen_dialog);

                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.ad_load_dialog, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                dialog.show();
                // Unlike the dialog in launchWithLoadedAd, this one has a transparent window
                // background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(-1, -1);

                builder1 = new q4.e_2.a();
                adRequest1 = new q4.e_2(builder1);
                // Load an ad with the ad unit ID
                a5.a.b(BatteryIndicatorHome_Activity.this, AdsHelper.getOtherInterId(BatteryIndicatorHome_Activity.this),
                        adRequest1, new AdLoadCallback(BatteryIndicatorHome_Activity.this, dialog, targetClass));
                // Returning here skips the direct launch below; AdLoadCallback opens targetClass
                // instead.
                return;
            } else {
                Log.d("ADS_LOG", "loadadmobads_ID1: nulllll");
            }

        }
        AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, targetClass);

    }


    // Looks for BluetoothToBluetoothService among running services by class name. If it is already
    // running, the method returns before starting it or scheduling the alarm. On API 26 and above
    // it is started as a foreground service, which the platform requires to call startForeground
    // shortly after starting.
    public final void startBluetoothService() {
        Intent intent = new Intent(this, BluetoothToBluetoothService.class);
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BluetoothToBluetoothService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        if (isServiceRunning) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            startService(intent);
        }
        // When "widgetUpdate" is true, no alarm is set. Otherwise an inexact repeating RTC_WAKEUP
        // alarm starts now, with an interval of 120000 ms (two minutes), sending "update" to
        // BluetoothAlarmReceiver with request code 5. Because the request code and intent match
        // each time, setting it again replaces the earlier alarm. FLAG_IMMUTABLE is used from API
        // 31, where a mutability flag is required.
        if (PrefsHelper.getBoolean(getApplicationContext(),"widgetUpdate")) {
            return;
        }
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120000L, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    // For request 1100, any result code starts the service, turns the switch on and stores
    // "service" as true. For 1101, only RESULT_OK is handled: the "device" extra replaces
    // connectedDevice and updates the icon and the trimmed name. The status text is left
    // unchanged.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == bluetoothEnableRequest) {
            bluetoothServiceHelper = new ActivityTracker(this);
            startBluetoothService();
            sendBroadcast(new Intent(getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update"));
            serviceSwitch.setChecked(true);
            PrefsHelper.putBoolean(getApplicationContext(), "service", true);
        } else if (requestCode == deviceSelectRequest && resultCode == RESULT_OK) {
            BluetoothDevice selectedDevice = data.getParcelableExtra("device");
            connectedDevice = selectedDevice;
            deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(selectedDevice.getBluetoothClass().getMajorDeviceClass()));
            deviceNameText.setVisibility(View.VISIBLE);
            deviceNameText.setText(connectedDevice.getName().trim());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregister the receiver to prevent memory leaks
        try {
            // Any exception is ignored, so a receiver that was never registered does not stop the
            // destroy.
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            // Receiver wasn't registered
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;

    }

    /**
     * Load callback of the interstitial that launchWithAdLoad requests: a loaded ad is shown, and
     * targetClass opens once it is dismissed (BatteryAdDismissListener) or when the load fails.
     */
    public final class AdLoadCallback extends a5.b_2 {
        /**
         * Holds the same instance as the enclosing activity; the callbacks below refer to the
         * enclosing activity directly.
         */
        public final BatteryIndicatorHome_Activity activity;
        public final Dialog dialog;
        public final Class<?> targetClass;

        public AdLoadCallback(BatteryIndicatorHome_Activity activity, Dialog dialog, Class<?> targetClass) {
            this.activity = activity;
            this.dialog = dialog;
            this.targetClass = targetClass;
        }

        @Override
        public void w(Object loadedAd) {
            a5.a ad = (a5.a) loadedAd;
            AdsHelper.appOpenAd = ad;
            BluetoothUtils.isReady = true;
            dialog.dismiss();
            if (BatteryIndicatorHome_Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                AdsHelper.appOpenAd.e(BatteryIndicatorHome_Activity.this);
            }
            AdsHelper.appOpenAd.c(new BatteryAdDismissListener(this));
        }

        @Override
        public void u(q4.j_2 loadAdError) {
            dialog.dismiss();
            AdsHelper.appOpenAd = null;
            AdsHelper.startActivityClearTop(BatteryIndicatorHome_Activity.this, targetClass);
        }
    }
}
