/*
 * Notification settings screen. onCreate applies the language stored under "lan" in StatusSaver to
 * both the base and the application resources, and only then inflates the layout, so its text uses
 * that language. Seven notify_* booleans from the default shared preferences, each true when
 * missing, set the starting state of seven switches. Each switch, the trusted-devices row and the
 * back button then get a listener built with this activity. The flags are read only in onCreate.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.BaseActivity;

import com.rm.rmswitch.RMSwitch;

import java.util.Locale;

import locale.LocaleUtils;

import locale.LocaleHelper;

import app.util2.BluetoothNotifySwitchListener;
import app.util2.BluetoothUtils;
import app.util2.DiscoverabilityNotifySwitchListener;
import app.util2.DiscoveryNotifySwitchListener;
import app.util2.NotifyConnectionSwitchListener;
import app.util2.NotifyDeviceNameSwitchListener;
import app.util2.NotifyPairingSwitchListener;
import app.util2.NotifyTrustedSwitchListener;
import app.util2.SettingBackListener;
import app.util2.TrustedDevicesClickListener;

public class Setting_Activity extends BaseActivity {

    public RelativeLayout trustedDevicesLayout;
    public RMSwitch bluetoothOnSwitch;
    public RMSwitch discoverabilitySwitch;
    public RMSwitch deviceDiscoverySwitch;
    public RMSwitch deviceNameSwitch;
    public RMSwitch deviceConnectionSwitch;
    public RMSwitch devicePairingSwitch;
    public RMSwitch deviceTrustedSwitch;

    /**
     * These are copies of the stored flags taken in onCreate. A missing key counts as true, so a
     * fresh install starts with every switch checked.
     */
    public boolean notifyBluetoothOnOff;
    public boolean notifyDeviceDiscoverability;
    public boolean notifyDeviceDiscovery;
    public boolean notifyDeviceName;
    public boolean notifyDeviceConnection;
    public boolean notifyDevicePairing;
    public boolean notifyDeviceTrusted;

    public ImageView backButton;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);


        // The language lives in StatusSaver, while the notify flags come from the default
        // preferences, so the two sets are kept in different files.
        SharedPreferences prefs = getSharedPreferences ("StatusSaver",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // With no saved choice, "en" is used.
        String language = prefs.getString ("lan", "en");
        Locale locale = LocaleHelper.createLocale ("setLocal: ]", language, "TAG", language);
        // A new Configuration holding only this locale updates the base context's resources.
        Configuration newConfig = new Configuration();
        newConfig.locale = locale;
        getBaseContext().getResources().updateConfiguration (newConfig, getBaseContext().getResources().getDisplayMetrics());
        // The application context's resources get the same language, so strings read through that
        // context match this screen.
        Context context = getApplicationContext();
        Locale newLocale = LocaleUtils.forLanguage (language);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = newLocale;
        // setLayoutDirection sets right-to-left for right-to-left locales, so mirrored layouts
        // follow the chosen language.
        config.setLayoutDirection(newLocale);
        res.updateConfiguration(config, res.getDisplayMetrics());


        // The layout is inflated after both updates, so its strings resolve in the chosen
        // language.
        setContentView(R.layout.activity_app_settings);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.trustedDevicesLayout = (RelativeLayout) findViewById(R.id.settings_rel_trusted_devices);
        this.bluetoothOnSwitch = (RMSwitch) findViewById(R.id.settings_switch_bluetooth_on);
        this.discoverabilitySwitch = (RMSwitch) findViewById(R.id.settings_switch_discoverability);
        this.deviceDiscoverySwitch = (RMSwitch) findViewById(R.id.settings_switch_device_discovery);
        this.deviceNameSwitch = (RMSwitch) findViewById(R.id.settings_switch_device_name);
        this.deviceConnectionSwitch = (RMSwitch) findViewById(R.id.settings_switch_device_connection);
        this.devicePairingSwitch = (RMSwitch) findViewById(R.id.settings_switch_device_pairing);
        this.deviceTrustedSwitch = (RMSwitch) findViewById(R.id.settings_switch_device_trusted);

        notifyBluetoothOnOff = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_bluetooth_on_off", true);
        notifyDeviceDiscoverability = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_discoverability", true);
        notifyDeviceDiscovery = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_discovery", true);
        notifyDeviceName = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_name", true);
        notifyDeviceConnection = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_connection", true);
        notifyDevicePairing = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_pairing", true);
        notifyDeviceTrusted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_device_trusted", true);

        // Each switch mirrors its flag: a stored false leaves it unchecked, and a true or missing
        // value checks it.
        if (notifyBluetoothOnOff) {
            bluetoothOnSwitch.setChecked(true);
        } else  {
            bluetoothOnSwitch.setChecked(false);
        }
        if (notifyDeviceDiscoverability) {
            discoverabilitySwitch.setChecked(true);
        } else {
            discoverabilitySwitch.setChecked(false);
        }
        if (notifyDeviceDiscovery) {
            deviceDiscoverySwitch.setChecked(true);
        } else {
            deviceDiscoverySwitch.setChecked(false);
        }
        if (notifyDeviceName) {
            deviceNameSwitch.setChecked(true);
        } else {
            deviceNameSwitch.setChecked(false);
        }
        if (notifyDeviceConnection) {
            deviceConnectionSwitch.setChecked(true);
        } else {
            deviceConnectionSwitch.setChecked(false);
        }
        if (notifyDevicePairing) {
            devicePairingSwitch.setChecked(true);
        } else {
            devicePairingSwitch.setChecked(false);
        }
        if (notifyDeviceTrusted) {
            deviceTrustedSwitch.setChecked(true);
        } else {
            deviceTrustedSwitch.setChecked(false);
        }

        this.trustedDevicesLayout.setOnClickListener (new TrustedDevicesClickListener (this));
        this.bluetoothOnSwitch.c(new BluetoothNotifySwitchListener (this));
        this.discoverabilitySwitch.c(new DiscoverabilityNotifySwitchListener (this));
        this.deviceDiscoverySwitch.c(new DiscoveryNotifySwitchListener (this));
        this.deviceNameSwitch.c(new NotifyDeviceNameSwitchListener (this));
        this.deviceConnectionSwitch.c(new NotifyConnectionSwitchListener (this));
        this.devicePairingSwitch.c(new NotifyPairingSwitchListener (this));
        this.deviceTrustedSwitch.c(new NotifyTrustedSwitchListener (this));

        this.backButton.setOnClickListener (new SettingBackListener (this));
    }

    /**
     * Nothing is re-read here, so a flag changed while this screen is paused does not show until
     * onCreate runs again.
     */
    public void onResume() {
        super.onResume();
    }
}
