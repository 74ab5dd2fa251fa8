/*
 * Scans for nearby Bluetooth devices and shows them in a two-column grid, pairing a tapped device
 * or offering to unpair one that is already paired. onCreate applies the saved language and sets
 * up the banner area. It then asks for Bluetooth (request 1011) or location (request 1012), or
 * registers mReceiver and starts discovery straight away; onActivityResult picks the chain up from
 * either request. mReceiver fills foundDevices, which ScanResultsAdapter shares, and starts a new
 * round each time discovery finishes. Each pair attempt gets its own BondStateReceiver and
 * progress dialog, and releaseResources tears both down.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import toast.ToastUtils;

import locale.LocaleHelper;

import app.util.SqlClauseBuilder;

import base.BaseActivity;

import locale.LocaleUtils;

import app.toast.ToastFactory;

import app.util2.BluetoothUtils;

import app.ads.AdsHelper;

import app.model.DeviceDetails;

import app.bluetooth.BluetoothService;

import app.scan.ScanResultsAdapter;

import app.listener.DeviceActionListener;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("WrongConstant")
public class MyScanningDeviceActivity extends BaseActivity implements DeviceActionListener<BluetoothDevice> {
    /**
     * Default adapter, or null on hardware without Bluetooth; it drives discovery and is handed to
     * BluetoothService.
     */
    public BluetoothAdapter bluetoothAdapter2;
    public TextView devicesCountText;
    public RecyclerView devicesRecyclerView;
    /**
     * Created in onCreate over foundDevices; onResume and mReceiver refresh it with
     * notifyDataSetChanged.
     */
    public ScanResultsAdapter deviceAdapter;
    /**
     * Hidden whenever a discovery round finishes.
     */
    public ImageView scanningImage;
    // ScanResultsAdapter is the adapter class for the RecyclerView

    public ImageView backButton;
    public ImageView researchButton;
    public LinearLayout bannerContainer;
    public FrameLayout shimmerFrame;
    /**
     * Appended to the list size for the count label, so 3 entries give "3 Devices Found".
     */
    public final String devicesFoundSuffix = " Devices Found";
    /**
     * The same list is handed to ScanResultsAdapter, so after any change notifyDataSetChanged must run.
     * Entries are keyed by their trimmed address.
     */
    public final ArrayList<DeviceDetails> foundDevices = new ArrayList<>();

    /**
     * Static and written just before addFoundDevice() reads it, so it holds the latest ACTION_FOUND device
     * across all instances.
     */
    public static BluetoothDevice foundDevice;
    public Animation pushAnimation;
    /**
     * Answers the paired check and sends pair requests for taps, and is closed in onDestroy.
     */
    public BluetoothService pairingManager;
    /**
     * Shown while a pair request waits for its bond outcome, and set back to null by
     * releaseResources.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced by a new instance on every tap on an unpaired device, but registered only when
     * pairDevice returns true.
     */
    public BondStateReceiver bondStateReceiver;


    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the entry transition; onBackPressed plays the leftward one.
        BluetoothUtils.slideInFromRight(this);

        SharedPreferences sharedPreferences2 = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        // Language code saved under "lan" in the "StatusSaver" preferences, or "en" when none has
        // been saved.
        String lan = sharedPreferences2.getString("lan", "en");

        Locale locale = LocaleHelper.createLocale("setLocal: ]", lan, "TAG", lan);

        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // The base context is updated before the layout is inflated, so the layout's strings
        // resolve in the saved language.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        // Apply the same locale and layout direction to the application resources
        Context applicationContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(lan);
        Resources resources = applicationContext.getResources();
        Configuration appConfiguration = resources.getConfiguration();
        appConfiguration.locale = appLocale;
        // Taking the layout direction from the locale mirrors the screen for right-to-left
        // languages.
        appConfiguration.setLayoutDirection(appLocale);
        resources.updateConfiguration(appConfiguration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_scan_devices);
        bannerContainer = findViewById(R.id.banner_container);
        shimmerFrame = findViewById(R.id.fl_shimemr1);
        RelativeLayout noad_ll = findViewById(R.id.ll_ads);

        // The banner is shown only when a network is available, ads are "on" and the banner id is
        // not a single space. Every other case collapses the container the same way.
        if (AdsHelper.isNetworkAvailable(this)) {
            if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {

                if (!AdsHelper.getCurrencyBannerId(this).equalsIgnoreCase(" ")) {
                    AdsHelper.showTabBanner(this, bannerContainer, shimmerFrame);
                } else {
                 // Collapsing gives the container full width and content height, and removes the
                 // shimmer placeholder from layout.
                 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                         FrameLayout.LayoutParams.MATCH_PARENT,
                         FrameLayout.LayoutParams.WRAP_CONTENT);
                    bannerContainer.setLayoutParams(params);
                    shimmerFrame.setVisibility(View.GONE);
                }

            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.setLayoutParams(params);
                shimmerFrame.setVisibility(View.GONE);
            }

        } else {
            // Same collapse as above, reached when no network is available.
            Log.d("ALEXTAG", "SmallBanner: elseeeeeeeeeeeeee   " );
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerContainer.setLayoutParams(params);
            shimmerFrame.setVisibility(View.GONE);
        }

        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        scanningImage = findViewById(R.id.scan_img_is_scanning);
        devicesCountText = findViewById(R.id.scan_txt_devices_count);
        devicesRecyclerView = findViewById(R.id.scan_rv_devices);

        backButton = findViewById(R.id.iv_back);
        researchButton = findViewById(R.id.iv_research);

        // Get the default Bluetooth adapter on the device
        bluetoothAdapter2 = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter2 == null) {
            // Device doesn't support Bluetooth
            Toast.makeText(this, "Bluetooth is not supported on this device", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Check if Bluetooth is enabled
            if (!bluetoothAdapter2.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Scanning waits here: onActivityResult resumes it under code 1011 once the user
                // answers.
                startActivityForResult(enableBtIntent, 1011);
            } else {
                LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean isGpsEnabled = false;
                // Discovery starts here only with GPS on. Otherwise the user goes to location
                // settings and the answer comes back as 1012.
                isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!isGpsEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1012);
                } else {
                    // Listens for found devices and for the start and end of each discovery round;
                    // all three are handled by mReceiver.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothDevice.ACTION_FOUND);
                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                    registerReceiver(mReceiver, filter);

                    // startDiscovery returns false if the scan could not start, but the value is
                    // only logged.
                    boolean isStarted = bluetoothAdapter2.startDiscovery();
                    Log.d("ScanActivity", "onCreate: all permissions granted" + isStarted);
                }
            }
        }


        // Broadcasts reach mReceiver on the main thread, which is busy in onCreate, so the list is
        // still empty and this shows "0 Devices Found".
        devicesCountText.setText(foundDevices.size() + devicesFoundSuffix);

        // Set the layout manager and adapter for the RecyclerView
        devicesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        deviceAdapter = new ScanResultsAdapter(this, this, foundDevices);
        // Built after deviceAdapter because BluetoothService takes the adapter as an argument;
        // reversing the two lines would pass null.
        pairingManager = new BluetoothService(this, bluetoothAdapter2, deviceAdapter);

        devicesRecyclerView.setAdapter(deviceAdapter);

        backButton.setOnClickListener(new BackButtonListener(this));

        researchButton.setOnClickListener(new ResearchButtonListener(this));
    }


    @Override
    public void onDeviceClicked(int index, BluetoothDevice device) {
        // A tap that carries no device does nothing.
        if (device == null) {
            return; // Early return if the device is null
        }

        // An already paired device gets a confirmation dialog; any other device gets a pair
        // request.
        if (pairingManager.isPaired(device)) {
            // Show the dialog for paired devices
            Dialog mDialog = new Dialog(this, R.style.TransparentBackground);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_rate);

            Button unpairButton = mDialog.findViewById(R.id.dialog_conform_btn_yes);
            Button cancelButton = mDialog.findViewById(R.id.dialog_conform_btn_no);

            TextView header = mDialog.findViewById(R.id.dialog_conform_txt_header);
            TextView message = mDialog.findViewById(R.id.dialog_conform_txt_message);

            header.setText(R.string.Unpair_Device);
            message.setText(R.string.unpair_sure);

            unpairButton.setText(R.string.Unpair);
            cancelButton.setText(R.string.lbl_cancel);

            unpairButton.setOnClickListener(new UnpairClickListener(this, device, index, mDialog));
            cancelButton.setOnClickListener(new CancelClickListener(this, mDialog));

            mDialog.show();
        } else {
            // Attempt pairing
            boolean isPairingInitiated = pairingManager.pairDevice(device);
            // The boolean from pairDevice decides between waiting for bond updates and showing the
            // error toast.
            String deviceNameString = "";

            // The name stays empty when the device reports none or an empty one, so the messages
            // below simply omit it.
            if (device.getName() != null && !device.getName().equals("")) {
                deviceNameString = device.getName().trim();
            }

            // Receive bonding updates
            bondStateReceiver = new BondStateReceiver();

            // A receiver created when the request fails is never registered. If releaseResources
            // later tries to unregister it, the resulting IllegalArgumentException is caught.
            if (isPairingInitiated) {
                // Receive bonding events
                registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

                // Show progress indicator
                if (!isFinishing()) {
                    // Skipped while the activity is finishing, since a dialog needs a live window.
                    // The final false makes it non-cancelable, so it stays until releaseResources
                    // dismisses it.
                    progressDialog = ProgressDialog.show(this, "", SqlClauseBuilder.format("2131820888", deviceNameString, "..."), true, false);
                }
            } else {
                // The device name follows the error text directly, with a trailing "!".
                ToastFactory.create(0, this, getResources().getString(R.string.Error_while_pairing_with_device) + deviceNameString + "!").show();


            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // make sure to unregister your receiver
        if (mReceiver != null) {
            // Unregistering throws IllegalArgumentException if mReceiver was never registered, for
            // example when Back is pressed while Bluetooth or location is still being requested.
            try
            {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        finish();
        // Plays the exit transition after finish().
        BluetoothUtils.slideInFromLeft(this);

    }

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The start of a round needs no action.
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                // Discovery started
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery has completed; refresh and start scanning again
                deviceAdapter.notifyDataSetChanged();
                devicesCountText.setText(foundDevices.size() + devicesFoundSuffix);
                scanningImage.setVisibility(View.INVISIBLE);

                // While mReceiver stays registered, each finished round starts the next one;
                // unregistering in onBackPressed or onDestroy ends the chain.
                bluetoothAdapter2.startDiscovery();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Discovery has found a device. Get the BluetoothDevice
                // object and its info from the Intent.
                foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Short.MIN_VALUE marks a missing RSSI extra, so such an entry carries -32768.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                addFoundDevice(rssi);
            }
        }

        @SuppressLint("WrongConstant")
        private void addFoundDevice(short rssiValue) {
            // An ACTION_FOUND intent without a device extra leaves foundDevice null and is
            // dropped.
            if (foundDevice != null) {
                boolean isFound = false;

                DeviceDetails details = new DeviceDetails();
                // An unnamed device is listed by its address instead.
                details.name = foundDevice.getName() != null ? foundDevice.getName() : foundDevice.getAddress();
                details.address = foundDevice.getAddress().trim();

                int bondState = foundDevice.getBondState();
                BluetoothClass bluetoothClass = foundDevice.getBluetoothClass();

                // Without a Bluetooth class, label and icon keep whatever DeviceDetails gives them
                // by default.
                if (bluetoothClass != null) {
                    int major = bluetoothClass.getMajorDeviceClass();

                    // Determine the type based on the major class
                    String type;
                    // Maps the major class to a display label. A headset reports AUDIO_VIDEO and
                    // becomes "Audio Video Device"; any major class not listed becomes "Unknown".
                    switch (major) {
                        case BluetoothClass.Device.Major.AUDIO_VIDEO:
                            type = "Audio Video Device";
                            break;
                        case BluetoothClass.Device.Major.COMPUTER:
                            type = "Computer";
                            break;
                        case BluetoothClass.Device.Major.HEALTH:
                            type = "Health Tracker";
                            break;
                        case BluetoothClass.Device.Major.IMAGING:
                            type = "Camera";
                            break;
                        case BluetoothClass.Device.Major.MISC:
                            type = "Misc";
                            break;
                        case BluetoothClass.Device.Major.NETWORKING:
                            type = "Networking";
                            break;
                        case BluetoothClass.Device.Major.PERIPHERAL:
                            type = "Peripheral Device";
                            break;
                        case BluetoothClass.Device.Major.PHONE:
                            type = "Phone";
                            break;
                        case BluetoothClass.Device.Major.TOY:
                            type = "Toy";
                            break;
                        case BluetoothClass.Device.Major.WEARABLE:
                            type = "Watch";
                            break;
                        default:
                            type = "Unknown";
                            break;
                    }

                    // Set the type in the details
                    details.label = type;
                    // The icon comes from the same major class value.
                    details.icon = BluetoothUtils.getDeviceIcon(bluetoothClass.getMajorDeviceClass());
                }

                // RSSI and device are set on every sighting, so a repeated device replaces its
                // older reading.
                details.rssi = rssiValue;
                details.device = foundDevice;

                // Update the list
                for (int ii = 0; ii < foundDevices.size(); ii++) {
                    // Replacing at the same index keeps the grid order stable. The loop does not
                    // stop at the first match, so every entry with that address is replaced.
                    // Example: list [A, B], B seen again → index 1 swapped, size stays 2, label "2
                    // Devices Found".
                    if (foundDevices.get(ii).address.equals(details.address)) {
                        foundDevices.remove(ii);
                        foundDevices.add(ii, details);
                        isFound = true;
                    }
                }

                // Add a new device if it's not already in the list
                if (!isFound) {
                    // New addresses go to the end of the list.
                    foundDevices.add(details);
                }

                // Update UI
                int lengthDevices = foundDevices.size();
                devicesCountText.setText(lengthDevices + devicesFoundSuffix);
                deviceAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Once Bluetooth is on, the same GPS check as in onCreate runs again and may chain into
        // request 1012.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!isGpsEnabled) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1012);
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                registerReceiver(mReceiver, filter);

                bluetoothAdapter2.startDiscovery();
            }
        } else if (requestCode == 1012) {
            // Any answer from location settings registers and scans, whether or not GPS was turned
            // on there.
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(mReceiver, filter);

            bluetoothAdapter2.startDiscovery();
        } else {
            // Any other request code, or a refused Bluetooth request, shows the toast and closes
            // the screen.
            ToastUtils.showError(this, "Please accept all permissions to use this feature!");
            finish();
        }

    }

    /**
     * No action here; the pair outcome is handled by BondStateReceiver instead.
     */
    @Override
    public void onPairingEnded(BluetoothDevice device) {

    }

    public final class BondStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The broadcast is not filtered by device, so a bond change on any device ends the
            // current wait.
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // -1 marks a missing extra, which the >= 0 check then drops.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                // Only final states count. BOND_BONDING is ignored while pairing is still running,
                // BOND_BONDED shows the success toast, and BOND_NONE cleans up without a toast.
                // Any other value returns without cleanup.
                if (bondState >= 0
                        && bondState != BluetoothDevice.BOND_BONDING) {
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        // Notify user that pairing successfully.
                        ToastUtils.showSuccess(MyScanningDeviceActivity.this, "Device paired successfully!");
                    } else if (bondState != BluetoothDevice.BOND_NONE) {
                        return;
                    }

                    // Either final state ends the wait: the dialog is hidden and this receiver
                    // unregistered.
                    releaseResources();
                }
            }
        }
    }

    /**
     * A second call does nothing, since the first leaves both fields null.
     */
    public void releaseResources() {
        // Hide progress indicator
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // finally clears the field even if dismiss throws, so a later call skips the
                // dialog.
                progressDialog = null;
            }
        }

        // Unregister receiving bonding updates
        if (bondStateReceiver != null) {
            try {
                // Throws IllegalArgumentException when this instance was never registered, as
                // after a failed pair request. The exception is caught and the field is still
                // cleared.
                unregisterReceiver(bondStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            bondStateReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Every receiver goes with the screen. Back has already unregistered mReceiver, and it is
        // not registered while Bluetooth or location is being asked for, so that attempt may fail.
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            // Once dismissed here, the dialog is no longer showing, so releaseResources below only
            // handles the bond receiver.
            progressDialog.dismiss();
        }
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        releaseResources();
        // Closed last, after both receivers are gone.
        pairingManager.close();
    }


    /**
     * Empty, like onScanUpdated: the list changes only through mReceiver.
     */
    @Override
    public void onDevicesCleared() {
    }

    @Override
    public void onScanUpdated() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the grid whenever the screen returns, for example after the Bluetooth or
        // location screen closes.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();

        }
    }

}
