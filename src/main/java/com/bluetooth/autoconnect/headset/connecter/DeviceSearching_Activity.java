/*
 * Shows details of the device held in BluetoothUtils.selectedDevice and turns its signal strength
 * into a rough distance and a hint. onCreate applies the saved language and binds the views. It
 * also seeds the reading from the stored DeviceDetails, registers the bond and discovery
 * receivers, starts discovery and sets the pairing label. deviceFoundReceiver updates the RSSI
 * text, hint and seek bar whenever discovery reports the same address. It also starts discovery
 * again when a round finishes, so readings keep arriving while it stays registered. rssiToProgress
 * maps a reading onto the 0–50 seek bar, and showDistance turns that progress into whole meters.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import locale.LocaleUtils;
import app.model.DeviceDetails;
import toast.ToastUtils;
import app.util2.BluetoothUtils;

public class DeviceSearching_Activity extends AppCompatActivity {

    /**
     * Display-only bar: onCreate caps it at 50 and disables it, and rssiToProgress sets its
     * position.
     */
    public SeekBar range;
    public TextView range_txt, range_estimate_txt, range_hint_txt,
            nameText, classText, addressText, typeText, stateText, rssiText;
    /**
     * Addresses of bonded devices, filled in onCreate from the adapter and searched to set the
     * Paired or Unpaired label.
     */
    public final ArrayList<String> bondedAddresses = new ArrayList<>();
    /**
     * Obtained only when a device is selected, and assigned before deviceFoundReceiver is
     * registered, because that receiver's discovery-finished branch calls startDiscovery on it.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Set only when BluetoothUtils.selectedDevice holds a device; onDestroy uses it to tell
     * whether the receivers were registered.
     */
    public BluetoothDevice selectedDevice;

    /**
     * Last RSSI reading in dBm; -100 stands until onCreate copies the stored value.
     */
    public int rssi = -100;

    /**
     * Toasts only for the bonding-to-bonded and bonded-to-none transitions; every other pair of
     * states returns without effect.
     */
    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(act)) {

                // Both extras default to BluetoothDevice.ERROR when absent, which matches neither
                // branch, so such an intent only reaches the return.
                int newBondState = intent
                        .getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int oldBondState = intent
                        .getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                if (newBondState == BluetoothDevice.BOND_BONDED && oldBondState == BluetoothDevice.BOND_BONDING) {
                    ToastUtils.show(DeviceSearching_Activity.this, "Device Paired!");
                } else if (newBondState == BluetoothDevice.BOND_NONE && oldBondState == BluetoothDevice.BOND_BONDED) {
                    ToastUtils.show(DeviceSearching_Activity.this, "Device Unpaired!");
                } else {
                    return;
                }
                BluetoothDevice currentDevice = BluetoothUtils.selectedDevice.device;
            }
        }
    };
    /**
     * Fed by the filter built in onCreate; ACTION_DISCOVERY_STARTED is delivered too but matches
     * neither branch.
     */
    public final BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Addresses are compared exactly here, unlike the case-insensitive match used for
                // the paired state in onCreate; results for other devices are dropped.
                if (BluetoothUtils.selectedDevice.address
                        .equals(((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getAddress())) {
                    // A missing RSSI extra gives Short.MIN_VALUE, which both mappers treat as the
                    // weakest case: hint_1 and progress 50, shown as 5 Meters.
                    DeviceSearching_Activity.this.rssi = intent
                            .getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    DeviceSearching_Activity.this.rssiText.setText(DeviceSearching_Activity.this.rssi + "");
                    DeviceSearching_Activity.this.range_hint_txt
                            .setText(DeviceSearching_Activity.this.rssiToHint(DeviceSearching_Activity.this.rssi));
                    DeviceSearching_Activity activity = DeviceSearching_Activity.this;
                    // rssiToProgress moves the seek bar as well as returning the progress that
                    // showDistance prints.
                    activity.showDistance(activity.rssiToProgress(activity.rssi));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Restarting on each finish keeps a continuous scan, so new readings arrive until
                // the receiver is unregistered on back or destroy.
                DeviceSearching_Activity.this.bluetoothAdapter.startDiscovery();
            }
        }
    };

    /**
     * Only deviceFoundReceiver is unregistered here; onDestroy unregisters bondStateReceiver.
     * Unregistering a receiver that was never registered (the null-device path in onCreate)
     * throws; the catch absorbs it, but then finish() and the slide animation are skipped.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try {
            BroadcastReceiver broadcastReceiver = this.deviceFoundReceiver;
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
            finish();
            BluetoothUtils.slideInFromLeft(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sh;
        sh = getSharedPreferences("StatusSaver", Context.MODE_PRIVATE); // 0 - for private mode
        sh.edit();

        String lang;
        // The language code saved under "lan" drives both locale updates below; "en" is used when
        // nothing is stored.
        lang = sh.getString("lan", "en");

        Locale locale = new Locale(lang);
        Log.d("TAG", "setLocal: " + "]" + lang);
        // A fresh Configuration carrying only the locale is applied to the base context's
        // resources.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(
                        config,
                        getBaseContext().getResources()
                                .getDisplayMetrics());

        // The application resources are then updated with LocaleUtils' locale, including layout
        // direction, so right-to-left languages mirror the layout.
        Locale appLocale = LocaleUtils.forLanguage(lang);
        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = appLocale;
        configuration.setLayoutDirection(appLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The entry animation is started before the layout is set.
        BluetoothUtils.slideInFromRight(this);
        setContentView((int) R.layout.activity_search_device);

        AnimationUtils.loadAnimation(this, R.anim.view_push);

        TextView titleStart = findViewById(R.id.toolbar_title_1);
        titleStart.setText(getResources().getString(R.string.lbl_header_find));
        TextView titleEnd = findViewById(R.id.toolbar_title_2);
        titleEnd.setText(getResources().getString(R.string.lbl_header_device));
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title comes from the two toolbar TextViews, so the ActionBar's own title is hidden;
        // the up arrow is routed to onBackPressed by onOptionsItemSelected.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.range = (SeekBar) findViewById(R.id.find_device_seek_range);
        this.range_txt = (TextView) findViewById(R.id.find_device_txt_seek_distance);
        this.range_estimate_txt = (TextView) findViewById(R.id.find_device_txt_estimate_distance);
        this.range_hint_txt = (TextView) findViewById(R.id.find_device_txt_distance_hint);
        this.nameText = (TextView) findViewById(R.id.find_device_txt_name);
        this.classText = (TextView) findViewById(R.id.find_device_txt_class);
        this.addressText = (TextView) findViewById(R.id.find_device_txt_address);
        this.typeText = (TextView) findViewById(R.id.find_device_txt_type);
        this.stateText = (TextView) findViewById(R.id.find_device_txt_state);
        this.rssiText = (TextView) findViewById(R.id.find_device_txt_rssi);
        // 50 matches the cap in rssiToProgress. The bar is disabled so it only reflects readings
        // and cannot be dragged.
        this.range.setMax(50);
        this.range.setClickable(false);
        this.range.setEnabled(false);
        // Without a DeviceDetails or its device, only the toast at the end runs: no receivers, no
        // discovery, and selectedDevice stays null.
        DeviceDetails roomDeviceInfo = BluetoothUtils.selectedDevice;
        BluetoothDevice device = null;
        if (roomDeviceInfo != null) {
            device = roomDeviceInfo.device;
        }
        if (device != null) {
            String name = device.getName();
            // getName can return null; the name field then receives null.
            if (name != null) {
                name = name.trim();
            }
            this.selectedDevice = device;
            String address = device.getAddress().trim();
            // The DeviceDetails rssi field supplies the first reading. Discovery results replace
            // it later.
            this.rssi = BluetoothUtils.selectedDevice.rssi;
            // Example: a stored reading of -65 gives progress 25, shown as "2 Meters", and falls
            // in hint_4's band.
            showDistance(rssiToProgress(this.rssi));
            this.range_hint_txt.setText(rssiToHint(this.rssi));
            // Registered before discovery starts, so bond changes made while this screen is open
            // show a toast; onDestroy unregisters it.
            registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(deviceFoundReceiver, filter);
            this.bluetoothAdapter.startDiscovery();
            this.nameText.setText(name);
            this.classText.setText(BluetoothUtils.selectedDevice.label);
            this.addressText.setText(address);
            // The type label is fixed at "Classic" whatever the device reports.
            this.typeText.setText("Classic");
            this.rssiText.setText(rssi + "");
            Set pairedDevices = this.bluetoothAdapter.getBondedDevices();
            // An empty bonded set leaves the list untouched, so the loop below finds nothing and
            // the label becomes Unpaired.
            if (pairedDevices.size() > 0) {
                this.bondedAddresses.clear();
                Iterator deviceIterator = pairedDevices.iterator();
                while (deviceIterator.hasNext()) {
                    this.bondedAddresses.add(((BluetoothDevice) deviceIterator.next()).getAddress());
                }
            }
            Iterator addressIterator = this.bondedAddresses.iterator();
            // Pairing state is decided by address, ignoring case, among the bonded devices. The
            // first match returns from onCreate; if the list runs out, the state is "Unpaired".
            while (true) {
                if (!addressIterator.hasNext()) {
                    this.stateText.setText("Unpaired");
                    break;
                }
                String pairedAddress = (String) addressIterator.next();
                // Empty and null entries are skipped.
                if (!Objects.equals(pairedAddress, "") && pairedAddress != null
                        && pairedAddress.equalsIgnoreCase(this.selectedDevice.getAddress())) {
                    this.stateText.setText("Paired");
                    return;
                }
            }
        } else {
            Toast.makeText(this, "bluetoothDevice is null", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Integer division drops the fraction: progress 0–9 reads "0 Meters" and 50 reads "5 Meters";
     * both labels get the same text.
     */
    public final void showDistance(int progress) {
        this.range_txt.setText((progress / 10) + " Meters");
        this.range_estimate_txt.setText((progress / 10) + " Meters");
    }

    /**
     * A reading of -40 or above gives 0. Readings from -41 to -89 give the negated value minus 40,
     * so 1 to 49. A reading of -90 or below gives 50. The bar is set to the same value that is
     * returned.
     */
    public final int rssiToProgress(int rssiLevel) {
        if (rssiLevel >= -40) {
            this.range.setProgress(0);
            return 0;
        } else if (rssiLevel > -90) {
            int progress = (rssiLevel * -1) - 40;
            this.range.setProgress(progress);
            return progress;
        } else {
            this.range.setProgress(50);
            return 50;
        }
    }

    /**
     * Bands run from strongest to weakest with strict comparisons, so a boundary value falls into
     * the weaker band: -50 gives hint_6, -72 gives hint_3, and -90 or below gives hint_1.
     */
    public final String rssiToHint(int rssiLevel) {
        if (rssiLevel > -50) {
            return getResources().getString(R.string.hint_7);
        }
        if (rssiLevel > -55) {
            return getResources().getString(R.string.hint_6);
        }
        if (rssiLevel > -60) {
            return getResources().getString(R.string.hint_5);
        }
        if (rssiLevel > -70) {
            return getResources().getString(R.string.hint_4);
        }
        if (rssiLevel > -80) {
            return getResources().getString(R.string.hint_3);
        }
        if (rssiLevel > -90) {
            return getResources().getString(R.string.hint_2);
        }
        return getResources().getString(R.string.hint_1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in onCreate; sending it through onBackPressed unregisters
        // the discovery receiver and plays the exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Both receivers are registered only for a selected device. Back has already unregistered
     * deviceFoundReceiver, so a second attempt is absorbed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.selectedDevice != null) {
            unregisterReceiver(this.bondStateReceiver);
            try {
                unregisterReceiver(this.deviceFoundReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
