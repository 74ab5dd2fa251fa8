/*
 * Shows a connected Bluetooth device, its connection state and its battery percentage. onCreate
 * applies the saved language and sets up the ad area. It takes the device from the "device" intent
 * extra, or the first connected device, and registers connectionReceiver for headset connection
 * changes. Below Android O, the level arrives as "com.battery.Level" broadcasts from
 * BluetoothBatteryLevelService while a progress dialog is shown. On O and later it is read through
 * BluetoothUtils, or through BatteryLevelUpdater after a refresh. connectionReceiver is a single
 * shared slot: registerConnectionReceiver replaces it, the level branch clears it once a final
 * result arrives, and onDestroy unregisters whatever is left.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import toast.ToastUtils;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothBatteryLevelService;

import java.util.List;
import java.util.Locale;

import app.ads.AdsHelper;
import app.util2.BatteryLevelUpdater;
import app.util2.BluetoothUtils;
import base.BaseActivity;
import locale.LocaleUtils;
import locale.LocaleHelper;
import prefs.PrefsHelper;

public class CheckBatteryLevelActivity extends BaseActivity
{
    public ImageView backButton;
    public ImageView refreshButton;

    public TextView levelText;
    public ImageView deviceIcon;
    public TextView deviceNameText;
    public TextView statusText;
    public static final int INITIAL_LEVEL = 0;

    /**
     * Chosen once in onCreate. Both the service start and the O-and-later refresh use it, so it
     * may be null when nothing was connected at start.
     */
    public BluetoothDevice device;
    public ProgressDialog progressDialog;
    public BroadcastReceiver connectionReceiver;

    //Ads
    public RelativeLayout addContainer;
    public FrameLayout bigNativeContainer;
    public LinearLayout bannerNativeContainer;
    public FrameLayout shimerframe;
    public View includeNativeView;
    public BluetoothAdapter  bluetoothAdapter;

    /**
     * Written by the receiver from the connection branch and from the level branch.
     */
    public int batteryLevel = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The slide transition is requested after finish so this screen leaves to the left.
        finish();
        BluetoothUtils.slideInFromLeft(CheckBatteryLevelActivity.this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BluetoothUtils.slideInFromRight(CheckBatteryLevelActivity.this);


        SharedPreferences sharedPreferences = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        // The language code comes from the "StatusSaver" preferences under "lan", with "en" as the
        // default. It is applied before setContentView so the layout inflates in that language.
        String langCode = sharedPreferences.getString("lan","en");
        Locale local = LocaleHelper.createLocale("setLocal: ]", langCode, "TAG",langCode);
        Configuration configuration = new Configuration();
        configuration.locale = local;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        // Apply the saved language to the application resources as well.
        Context applicationContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(langCode);
        Resources resources = applicationContext.getResources();
        Configuration appConfiguration = resources.getConfiguration();
        appConfiguration.locale = appLocale;
        appConfiguration.setLayoutDirection(appLocale);
        resources.updateConfiguration(appConfiguration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_battery_level);

        //ADS
        addContainer = findViewById(R.id.addcontain);
        bigNativeContainer = findViewById(R.id.native_detail_big);
        bannerNativeContainer = findViewById(R.id.banner_native);
        shimerframe = findViewById(R.id.fl_shimemr);
        includeNativeView = findViewById(R.id.includenative);

        // A native ad is requested only when the network is up, ads status is not a single space
        // but is "on", the battery native flag is "true" and the native id is not a single space.
        // With the flag off, a big banner is requested if its id is not a single space. Every
        // other case collapses addContainer to full width and content height, and hides
        // shimerframe.
        if(AdsHelper.isNetworkAvailable(this)){
            if(!AdsHelper.getAdsStatus(this).equalsIgnoreCase(" ")){
                if(AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")){
                    if(AdsHelper.getBatteryNativeFlag(this).equalsIgnoreCase("true")){
                        if(!AdsHelper.getBatteryNativeId(this).equalsIgnoreCase(" ")){
                            AdsHelper.showBatteryNativeAd(this,bigNativeContainer,shimerframe,bannerNativeContainer,addContainer);
                            // The cached native ad is cleared after being shown and another is
                            // preloaded for the next visit.
                            AdsHelper.batteryNativeAd = null;
                            AdsHelper.preloadBatteryAd(this);
                        }else {
                            addContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                            shimerframe.setVisibility(View.GONE);
                        }
                    }else {
                        if(!AdsHelper.getBatteryBannerId(this).equalsIgnoreCase(" ")){
                            Log.d("MORGAN", "Bignative:elseeeee ");
                            AdsHelper.showBigBanner(this,bannerNativeContainer,addContainer,shimerframe);
                        }else {
                            addContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                            shimerframe.setVisibility(View.GONE);
                        }
                    }

                }else {
                    addContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                    shimerframe.setVisibility(View.GONE);
                }
            }else {
                addContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                shimerframe.setVisibility(View.GONE);
            }
        }else {
            addContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
            shimerframe.setVisibility(View.GONE);
        }

        backButton = findViewById(R.id.iv_back);
        refreshButton = findViewById(R.id.iv_research);

        levelText = findViewById(R.id.battery_status_txt_level);
        deviceIcon = findViewById(R.id.battery_status_img_device_icon);
        deviceNameText = findViewById(R.id.battery_status_txt_device_name);
        statusText = findViewById(R.id.battery_status_txt_connection_status);

        progressDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the user can dismiss it while the service is still working.
        progressDialog.setMessage("Fetching Percentage...");
        progressDialog.setCancelable(true);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The home screen's ad and offline paths open this screen without the extra; the first
        // connected device is shown then.
        device = (BluetoothDevice) getIntent().getParcelableExtra("device");
        // This list and the check below come from separate queries of the current connections.
        List<BluetoothDevice> connectedDevices = getConnectedDevices();
        if (device == null && connectedDevices.size() > 0) {
            device = connectedDevices.get(0);
        }

        // At first only connection-state changes are received. The call with true below replaces
        // this receiver and adds the level action.
        registerConnectionReceiver(false);

        // With no connected device, the no-device state is shown even if the intent supplied a
        // device.
        if (getConnectedDevices().size() <= 0) {

            ToastUtils.show(this, "No device connected!");
            deviceIcon.setImageResource(R.drawable.device_type_unknown);
            deviceNameText.setVisibility(View.GONE);
            deviceNameText.setText("");
            statusText.setText(R.string.no_device_connected);
        }
        else {

            if (device != null) {

                // The icon is chosen from the device's major class.
                deviceIcon.setImageResource(
                        BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass())
                );
                deviceNameText.setVisibility(View.VISIBLE);
                deviceNameText.setText(device.getName());
                statusText.setText("Bluetooth device connected");

                // Below O, the dialog stays up until the receiver gets a final result. The service
                // is started only if BluetoothAlarmReceiver.isServiceNotRunning returns true.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                    // The dialog stays up until the receiver's level branch dismisses it.
                    progressDialog.show();

                    registerConnectionReceiver(true);

                    if (BluetoothAlarmReceiver.isServiceNotRunning(CheckBatteryLevelActivity.this)) {
                        // The service receives the device under "device.extra" and the flag
                        // "device.new" set to true.
                        startService(
                                new Intent(getApplicationContext(), BluetoothBatteryLevelService.class)
                                        .putExtra("device.extra", device)
                                        .putExtra("device.new", true)
                        );
                    }
                } else {

                    // The device is looked up again by its address, and the returned number is
                    // shown with a percent sign. For example, 80 shows as "80%".
                    int  bat = BluetoothUtils.getBatteryLevel(bluetoothAdapter.getRemoteDevice(device.getAddress()));
                    levelText.setText(bat + "%");
                }

            }

            else {

                ToastUtils.show(this, "No device connected!");
                deviceIcon.setImageResource(R.drawable.device_type_unknown);
                deviceNameText.setVisibility(View.GONE);
                deviceNameText.setText("");
                statusText.setText(R.string.no_device_connected);
                Log.d("ROBIN", "onClick:------------------ clickk");
            }
        }
        Log.d("ROBIN", "onClick: onCreate===========");
        // Opens BatteryIndicatorHome_Activity without finishing this screen, so this screen stays
        // in the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ROBIN", "onClick: clickk");
                startActivity(new Intent(CheckBatteryLevelActivity.this, BatteryIndicatorHome_Activity.class));
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Log.d("ROBIN", "onClick:=========== clickk");

                // Each tap checks the current connections again instead of trusting the device
                // chosen in onCreate.
                if (getConnectedDevices().size() <= 0) {

                    ToastUtils.show(CheckBatteryLevelActivity.this, "No device connected!");
                }

                else {

                    // Below O, a refresh repeats the onCreate path: the dialog is shown, the level
                    // receiver registered and the service started if not already running.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                        progressDialog.show();

                        registerConnectionReceiver(true);

                        if (BluetoothAlarmReceiver.isServiceNotRunning(CheckBatteryLevelActivity.this)) {
                            startService(
                                    new Intent(getApplicationContext(), BluetoothBatteryLevelService.class)
                                            .putExtra("device.extra", device)
                                            .putExtra("device.new", true)
                            );
                        }

                    } else {
                        // On O and later, the label is reset to 0% and BatteryLevelUpdater is run
                        // after 500 ms. That handler is created on the UI thread, so it is bound
                        // to the main looper.
                        if(device!=null) {
                           levelText.setText("0%");
                           BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());

                            Handler handler = new Handler();
                            handler.postDelayed(new BatteryLevelUpdater(CheckBatteryLevelActivity.this, bluetoothDevice), 500);
                        }
                    }
                }

            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Skipped when the level branch has already unregistered the receiver and cleared the
        // field.
        if (connectionReceiver != null)
            unregisterReceiver(connectionReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Merges the devices connected over GATT with the bonded devices that BluetoothUtils reports
     * as connected. A device found both ways appears twice. Callers use only whether the list is
     * empty and its first entry.
     */
    public final List<BluetoothDevice> getConnectedDevices() {

        List<BluetoothDevice> devices = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE))
                .getConnectedDevices(BluetoothProfile.GATT);

        for (BluetoothDevice bluetoothDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {

            if (BluetoothUtils.isDeviceConnected(bluetoothDevice)) {
                devices.add(bluetoothDevice);
            }
        }

        return devices;
    }
    /**
     * Replaces any earlier receiver, so at most one is registered. When withLevel is true, it also
     * listens for the "com.battery.Level" broadcast.
     */
    public final void  registerConnectionReceiver(final Boolean withLevel) {

        //Destroy previous broadcast receiver.
        if (connectionReceiver != null) {

            // The exception is swallowed because unregistering a receiver that is no longer
            // registered throws.
            try {
                unregisterReceiver(connectionReceiver);
            } catch (Exception e) {
            }

            connectionReceiver = null;
        }

        //Register new connection receiver.
        connectionReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Any other action is handled as a level update; "com.battery.Level" is the only
                // other action this filter can add.
                if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {

                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // state stays 0, the same as BluetoothProfile.STATE_DISCONNECTED, when the
                    // broadcast has no device or no device class.
                    int state = 0;
                    if (bluetoothDevice != null && bluetoothDevice.getBluetoothClass() != null) {
                        // -1 stands for a broadcast without EXTRA_STATE.
                        state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                        deviceIcon.setImageResource(
                                BluetoothUtils.getDeviceIcon(bluetoothDevice.getBluetoothClass().getMajorDeviceClass())
                        );
                        deviceNameText.setVisibility(View.VISIBLE);
                        deviceNameText.setText(bluetoothDevice.getName());
                        if(state == BluetoothProfile.STATE_CONNECTED) {
                            statusText.setText("Bluetooth device connected");
                        } else {
                            statusText.setText("Bluetooth device disconnected");
                        }
                    }

                    // The check is strictly above O, so O itself takes the else branch. There, a
                    // disconnect or missing state resets the display to 0%; the device is shown
                    // only when the broadcast has one with a class.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && (state == 0 || state == -1)) {
                        levelText.setText("0%");
                        if (bluetoothDevice != null && bluetoothDevice.getBluetoothClass() != null) {
                            deviceIcon.setImageResource(
                                    BluetoothUtils.getDeviceIcon(bluetoothDevice.getBluetoothClass().getMajorDeviceClass())
                            );
                            deviceNameText.setVisibility(View.VISIBLE);
                            deviceNameText.setText(bluetoothDevice.getName());
                        }
                        statusText.setText("No device connected");

                    } else {

                        // Reached for connected or connecting states, and for every state on O and
                        // below. The level is shown only when it is non-zero; for example, a
                        // STATE_CONNECTED broadcast on a newer API reads the level and shows "75%"
                        // when it returns 75.
                        batteryLevel = BluetoothUtils.getBatteryLevel(bluetoothDevice);

                        if (batteryLevel != 0) {
                            int bat = BluetoothUtils.getBatteryLevel(bluetoothAdapter.getRemoteDevice(bluetoothDevice.getAddress()));
                            levelText.setText(bat + "%");
                        }
                    }
                }
                else {

                    //Get latest battery percentage.
                    batteryLevel = intent.getIntExtra("level", 0);
                    // A progress of -1 marks the service's final report when it found no level.
                    int progress = intent.getIntExtra("progress", 0);

                    // A positive level is saved under "level", shown, and then the service is
                    // stopped. The receiver is also removed so no later broadcast overwrites the
                    // result.
                    if (batteryLevel > 0) {
                        PrefsHelper.saveInt(batteryLevel, context, "level");
                        levelText.setText(batteryLevel + "%");
                        context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
                        if (connectionReceiver != null) {
                            try {
                                unregisterReceiver(connectionReceiver);
                            } catch (Exception e) {
                            }
                            connectionReceiver = null;
                        }
                    } else {
                        // Keep waiting until the service reports a final result.
                        if (progress != -1) {
                            return;
                        }

                        // Without a fresh level, the last saved value from the default preferences
                        // is shown; with none saved (-1), the label is left as is.
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        int savedLevel = -1;

                        if (sp != null) {
                            savedLevel = sp.getInt("level", -1);
                        }

                        if (savedLevel != -1) {
                            levelText.setText(savedLevel + "%");
                        }

                        // The service is stopped and the receiver removed in this case too, so the
                        // dialog below is dismissed once.
                        context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
                        if (connectionReceiver != null) {
                            unregisterReceiver(connectionReceiver);
                            connectionReceiver = null;
                        }
                    }

                    //Stop Progress UI
                    progressDialog.dismiss();
                }
            }
        };

        //Receive broadcast.
        IntentFilter filet = new IntentFilter();
        // A broadcast still matches if it carries neither category, because a filter only needs to
        // contain every category that the intent lists.
        filet.addCategory("android.bluetooth.headset.intent.category.companyid.76");
        filet.addCategory(Intent.CATEGORY_DEFAULT);
        // Listen for battery level updates only when requested.
        if (withLevel)
            filet.addAction("com.battery.Level");

        // Connection-state changes are received in both modes; the level action is added only on
        // request.
        filet.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");

        // Registration happens once in onCreate and again each time a level is requested below O.
        registerReceiver(connectionReceiver, filet);
    }
}
