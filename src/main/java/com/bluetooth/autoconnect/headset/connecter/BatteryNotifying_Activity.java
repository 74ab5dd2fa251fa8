/*
 * Lets the user pick the battery level that should trigger a headset notification, for the device
 * named in the launching intent. On creation it applies the saved language. If the "service"
 * preference is set and Bluetooth is on, it starts BluetoothToBluetoothService when that service
 * is not already running, may schedule a repeating "update" alarm, and sends one "update"
 * broadcast at once. It then fills the device views and checks whichever of six radio buttons
 * matches the level stored in Analytics. It registers a BatteryLevelReceiver for headset battery
 * and connection broadcasts and shows whether any device is connected. Checking a button writes
 * its level back to Analytics, and onDestroy unregisters the receiver.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothToBluetoothService;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.util2.BatteryLevelReceiver;
import app.util2.BluetoothUtils;
import app.util2.NotifyingBackClickListener;
import toast.ToastUtils;
import locale.LocaleHelper;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import locale.LocaleUtils;
import analytics.Analytics;
import tracker.ActivityTracker;
import prefs.PrefsHelper;

/**
 * The activity is also the listener for all six level radio buttons; onCheckedChanged maps
 * whichever one becomes checked to its level string.
 */
@SuppressLint("WrongConstant")
public class BatteryNotifying_Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public ImageView batteryIconView;
    public TextView deviceNameView;
    public TextView deviceStatusView;
    public TextView deviceAddressView;

    public RadioButton levelNoneButton;
    public RadioButton level10Button;
    public RadioButton level20Button;
    public RadioButton level30Button;
    public RadioButton level40Button;
    public RadioButton level50Button;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, where any exception from
     * unregistering is swallowed.
     */
    public BatteryLevelReceiver batteryReceiver;
    public BluetoothAdapter bluetoothAdapter;
    public ImageView backButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // Plays the left slide transition after finishing, the reverse of the slideInFromRight
        // used when the screen opens.
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Apply the saved app language
        SharedPreferences shr = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        String lan = shr.getString("lan", "en");
        // The saved code defaults to "en" when absent. It is applied twice: first to the base
        // context's resources, then below to the application context, where the layout direction
        // is also set from the locale.
        Locale locale = LocaleHelper.createLocale("setLocal: ]", lan, "TAG", lan);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        Context context3 = getApplicationContext();
        Locale applyLocale = LocaleUtils.forLanguage(lan);
        Resources resources2 = context3.getResources();
        Configuration configuration2 = resources2.getConfiguration();
        configuration2.locale = applyLocale;
        configuration2.setLayoutDirection(applyLocale);
        resources2.updateConfiguration(configuration2, resources2.getDisplayMetrics());
        BluetoothUtils.slideInFromRight(this);
        // The locale is applied before setContentView so the inflated layout resolves strings in
        // that language.
        setContentView(R.layout.activity_battery_notify_settings);

        backButton = findViewById(R.id.iv_back);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // When the "service" flag is false, only a toast is shown and no service, alarm or
        // broadcast is started; the branch below writes the flag back as true.
        if (PrefsHelper.getBoolean(this.getApplicationContext(), "service")) {
            if(bluetoothAdapter.isEnabled()){
            ActivityTracker tracker = new ActivityTracker(this);
            Intent serviceIntent = new Intent(this, BluetoothToBluetoothService.class);
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Start the battery service only if it isn't already running
            boolean serviceRunning = false;
            // Running services are matched on their class name, and up to Integer.MAX_VALUE
            // entries are requested so none are cut off; since Android 8 this call reports only
            // the caller's own services, which is all this check needs.
            for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (BluetoothToBluetoothService.class.getName().equals(serviceInfo.service.getClassName())) {
                    serviceRunning = true;
                    break;
                }
            }
            if (!serviceRunning) {
                // From API 26 the service is started through ContextCompat; older
                // versions use a plain startService.
                if (Build.VERSION.SDK_INT >= 26){
                    ContextCompat.startForegroundService(this, serviceIntent);
                }else startService(serviceIntent);
                // The alarm is scheduled only when "widgetUpdate" is false; nothing in this class
                // sets that flag.
                if (!PrefsHelper.getBoolean(this.getApplicationContext(), "widgetUpdate")) {
                    PendingIntent pendingIntent;
                    // From API 31 a PendingIntent must declare its mutability. The same request
                    // code 5, receiver and "update" action give the same PendingIntent each time,
                    // so scheduling again replaces the earlier alarm instead of adding a second
                    // one.
                    if (Build.VERSION.SDK_INT >= 31) {
                        pendingIntent = PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // First fires at the current time, then about every 120000 ms (two minutes);
                    // inexact repeating lets the system batch deliveries, and RTC_WAKEUP wakes the
                    // device for them.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120000L, pendingIntent);

                }
            }
            // Sent on every pass through this branch, even when the service was already running,
            // so the receiver refreshes at once instead of waiting for the next alarm.
            Intent intent = new Intent(this.getApplicationContext(), BluetoothAlarmReceiver.class);
            intent.setAction("update");
            this.sendBroadcast(intent);
            PrefsHelper.putBoolean(this.getApplicationContext(), "service", true);

        } else {
            // With Bluetooth off, no service is touched and the user is only asked to turn
            // Bluetooth on; the result for request code 0 is not handled in this class.
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, 0);}
        }else {
            ToastUtils.show(this, "Please enable battery service first from previous page!");
        }




        // Missing extras give null text for name and address and an icon id of -1.
        String name = this.getIntent().getStringExtra("NAME");
        String address = this.getIntent().getStringExtra("MAC");
        int imgId = this.getIntent().getIntExtra("ICON", -1);

        batteryIconView = findViewById(R.id.battery_notify_img_icon);
        deviceNameView = findViewById(R.id.battery_notify_txt_device_name);
        deviceStatusView = findViewById(R.id.battery_notify_txt_device_status);
        deviceAddressView = findViewById(R.id.battery_notify_txt_device_address);

        levelNoneButton = findViewById(R.id.notify_level_none);
        level10Button = findViewById(R.id.notify_level_10);
        level20Button = findViewById(R.id.notify_level_20);
        level30Button = findViewById(R.id.notify_level_30);
        level40Button = findViewById(R.id.notify_level_40);
        level50Button = findViewById(R.id.notify_level_50);

        // A button is checked only when the stored string equals its own value, so an unrecognised
        // value leaves all six unchecked. Listeners are attached only later, so these setChecked
        // calls do not write back to Analytics.
        levelNoneButton.setChecked(Analytics.getInstance().getNotifyLevel().equals("NONE"));
        level10Button.setChecked(Analytics.getInstance().getNotifyLevel().equals("10"));
        level20Button.setChecked(Analytics.getInstance().getNotifyLevel().equals("20"));
        level30Button.setChecked(Analytics.getInstance().getNotifyLevel().equals("30"));
        level40Button.setChecked(Analytics.getInstance().getNotifyLevel().equals("40"));
        level50Button.setChecked(Analytics.getInstance().getNotifyLevel().equals("50"));

        deviceNameView.setText(name);
        deviceAddressView.setText(address);
        batteryIconView.setImageResource(imgId);
        // Unregisters any receiver already held before a new one replaces it, so this activity
        // keeps at most one registered.
        if (batteryReceiver != null) {
            try {
                this.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
            batteryReceiver = null;
        }
        batteryReceiver = new BatteryLevelReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // An incoming broadcast matches only if every category it carries appears in this filter,
        // so headset events tagged with the vendor category below are accepted along with the
        // custom "com.battery.Level" action.
        intentFilter.addCategory("android.bluetooth.headset.intent.category.companyid.76");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        intentFilter.addAction("com.battery.Level");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        this.registerReceiver(batteryReceiver, intentFilter);
        // Starts from devices connected over GATT and adds each bonded device that BluetoothUtils
        // reports as connected, so one device can appear twice; only whether the list is empty is
        // used.
        List<BluetoothDevice> devices = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getConnectedDevices(BluetoothProfile.GATT);
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        for (BluetoothDevice device : bondedDevices) {
            if(BluetoothUtils.isDeviceConnected(device))
                devices.add(device);

        }
        // Since size() is never negative, this is true only for an empty list: for example, no
        // GATT connections and none of the bonded devices connected.
        if(devices.size() <= 0) {
            ToastUtils.show(this, "No device connected. So first connect any device!");
            deviceStatusView.setText("No device connected");
        }else deviceStatusView.setText("Bluetooth device connected");

        levelNoneButton.setOnCheckedChangeListener(this);
        level10Button.setOnCheckedChangeListener(this);
        level20Button.setOnCheckedChangeListener(this);
        level30Button.setOnCheckedChangeListener(this);
        level40Button.setOnCheckedChangeListener(this);
        level50Button.setOnCheckedChangeListener(this);

        backButton.setOnClickListener(new NotifyingBackClickListener(this));
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Only the newly checked button is handled. The button that becomes unchecked also fires
        // with isChecked false and is ignored.
        if (isChecked) {
            // Buttons are matched by identity against the fields, and the values "NONE" and "10"
            // to "50" are the same strings compared against in onCreate.
            if (compoundButton == levelNoneButton) {
                Analytics.getInstance().setNotifyLevel("NONE");
            } else if (compoundButton == level10Button) {
                Analytics.getInstance().setNotifyLevel("10");
            } else if (compoundButton == level20Button) {
                Analytics.getInstance().setNotifyLevel("20");
            } else if (compoundButton == level30Button) {
                Analytics.getInstance().setNotifyLevel("30");
            } else if (compoundButton == level40Button) {
                Analytics.getInstance().setNotifyLevel("40");
            } else if (compoundButton == level50Button) {
                Analytics.getInstance().setNotifyLevel("50");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // If no receiver was registered, unregisterReceiver throws IllegalArgumentException,
            // which is caught and ignored here.
            this.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        // Adds nothing beyond the superclass, so the connection status shown is the one computed
        // in onCreate and is not refreshed when the screen returns.
        super.onResume();
    }

}
