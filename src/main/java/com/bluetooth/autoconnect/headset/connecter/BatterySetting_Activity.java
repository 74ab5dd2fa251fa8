/*
 * Shows the first connected Bluetooth device and lets the user switch its audio between the
 * headset profile (HSP, call audio over SCO) and A2DP, with seek bars for call and media volume.
 * On creation it loads connected devices and reads the stored "hsp" preference to set each button
 * to Connect (green) or Disconnect (red), then registers a receiver for headset connection
 * changes. The button handlers write "hsp" and drive a HeadsetProfileConnector. The receiver then
 * re-reads "hsp", routes audio to SCO or A2DP and repaints the buttons. selectedDevice,
 * connectedDevices and the "hsp" preference are the state shared by these paths.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import toast.ToastUtils;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothToBluetoothService;

import app.ads.AdsHelper;
import app.model.HeadsetProfileConnector;
import app.util2.BatteryLevelProgressListener;
import app.util2.BatteryLevelSecondProgressListener;
import app.util2.BluetoothUtils;
import app.util2.CallVolumeSeekListener;
import app.util2.MediaVolumeSeekListener;
import app.util2.SettingViewClickListener;
import app.util2.SettingsSecondClickListener;
import app.util2.BatterySettingBackClickListener;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import tracker.ActivityTracker;
import prefs.PrefsHelper;
import volume.VolumeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatterySetting_Activity extends BaseActivity {
    public AudioManager audioManager;
    /**
     * Device that the buttons act on; set from the first entry of connectedDevices, and replaced
     * by the broadcast device when it is null or no longer reported connected.
     */
    public BluetoothDevice selectedDevice;
    /**
     * At most one registered instance is kept here; registerConnectionReceiver unregisters the
     * previous one before replacing it.
     */
    public ConnectionStateReceiver connectionReceiver;
    public VolumeObserver btVolumeObserver;
    public VolumeObserver mediaVolumeObserver;
    public ImageView deviceIcon;
    /**
     * Cached copy of the "hsp" preference, true when HSP is the chosen profile; it is refreshed
     * from preferences before each decision rather than trusted across calls.
     */
    public Boolean hspEnabled;
    public Animation pushAnimation;
    public RelativeLayout a2dpButton;
    public RelativeLayout hspButton;
    public SeekBar btVolumeSeek;
    public SeekBar mediaVolumeSeek;
    public TextView a2dpButtonText;
    public TextView hspButtonText;
    public TextView deviceName;
    public TextView deviceStatus;

    /**
     * Written by onPause and onResume; read only for the log lines in the receiver.
     */
    public Boolean isPaused = false;
    /**
     * Replaced by loadConnectedDevices with a fresh list on every call, so earlier contents never
     * carry over.
     */
    public List<BluetoothDevice> connectedDevices = new ArrayList();
    public ImageView backButton;
    public LinearLayout bannerContainer;
    public FrameLayout bannerShimmer;

    /**
     * Request 0 makes sure BluetoothToBluetoothService runs and triggers a widget update; request
     * 1 with RESULT_OK redraws the device icon and name and needs selectedDevice to be non-null.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            boolean serviceRunning = false;
            new ActivityTracker(this);
            Intent serviceIntent = new Intent(this, BluetoothToBluetoothService.class);
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running services for one whose class name matches the service; the loop
            // stops at the first match or when the iterator is exhausted.
            Iterator it = manager.getRunningServices(Integer.MAX_VALUE).iterator();
            while (true) {
                if (it.hasNext()) {
                    if (BluetoothToBluetoothService.class.getName().equals(((ActivityManager.RunningServiceInfo) it.next()).service.getClassName())) {
                        serviceRunning = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!serviceRunning) {
                // From API 26 (O) a background start must use startForegroundService; older
                // releases use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this, serviceIntent);
                } else {
                    startService(serviceIntent);
                }
                // The repeating alarm is only scheduled when "widgetUpdate" is false. It fires the
                // "update" action on BluetoothAlarmReceiver roughly every 120000 ms (2 minutes),
                // starting now, and may wake the device.
                if (!PrefsHelper.getBoolean(getApplicationContext(), "widgetUpdate")) {
                    PendingIntent alarmIntent;
                    // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                    // is used there and FLAG_UPDATE_CURRENT on older releases. Request code 5 with
                    // the same intent identifies the same PendingIntent each time.
                    if (Build.VERSION.SDK_INT >= 31) {
                        alarmIntent = PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmIntent = PendingIntent.getBroadcast(this, 5, new Intent(this, BluetoothAlarmReceiver.class).setAction("update"), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (long) 120000, alarmIntent);
                }
            }
            // Sent in every request-0 case, even when the service was already running, so the
            // receiver refreshes at once instead of waiting for the alarm.
            sendBroadcast(new Intent(getApplicationContext(), BluetoothAlarmReceiver.class).setAction("update"));
            PrefsHelper.putBoolean(getApplicationContext(), "service", true);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            this.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(this.selectedDevice.getBluetoothClass().getMajorDeviceClass()));
            this.deviceName.setVisibility(View.VISIBLE);
            this.deviceName.setText(this.selectedDevice.getName());
        }
    }

    /**
     * Finishes after the default back handling and plays the slide-from-left transition, matching
     * the slide-from-right used on entry.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    /**
     * Builds the screen in a fixed order: ad banner, views, volume observers and seek bars, button
     * colours from "hsp", then the connected device. The receiver is registered last, after every
     * view it updates exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);
        setContentView((int) R.layout.activity_battery_settings);
        this.pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        this.backButton = findViewById(R.id.iv_back);
        this.bannerContainer = findViewById(R.id.banner_container);
        this.bannerShimmer = findViewById(R.id.fl_shimemr1);
        RelativeLayout rlAds = findViewById(R.id.ll_ads);


        // The banner is only requested when the network is available, the ads status is "on" and
        // the banner id is not a single space. Every other case resizes the container to wrap its
        // content and hides the shimmer placeholder.
        if (AdsHelper.isNetworkAvailable(this)) {
            if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                if (!AdsHelper.getCurrencyBannerId(this).equalsIgnoreCase(" ")) {
                    AdsHelper.showTabBanner(this, this.bannerContainer, this.bannerShimmer);
                } else {
                    this.bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    this.bannerShimmer.setVisibility(View.GONE);
                }
            } else {
                LinearLayout linearLayout = this.bannerContainer;
                linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                this.bannerShimmer.setVisibility(View.GONE);
            }

        }else {
            Log.d("AdsDebug", "SmallBanner: elseeeeeeeeeeeeee   ");
            LinearLayout linearLayout = this.bannerContainer;
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            this.bannerShimmer.setVisibility(View.GONE);
        }


        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.deviceIcon = findViewById(R.id.battery_home_img_device_icon);
        this.deviceName = findViewById(R.id.battery_settings_txt_device_name);
        this.deviceStatus = findViewById(R.id.battery_settings_txt_device_status);
        this.mediaVolumeSeek = findViewById(R.id.battery_settings_seek_normal_volume);
        this.btVolumeSeek = findViewById(R.id.battery_settings_seek_bt_volume);
        this.hspButton = findViewById(R.id.battery_settings_rel_connect_hsp);
        this.hspButtonText = findViewById(R.id.battery_settings_txt_connect_hsp);
        this.a2dpButton = findViewById(R.id.battery_settings_rel_connect_a2dp);
        this.a2dpButtonText = findViewById(R.id.battery_settings_txt_connect_a2dp);
        BluetoothAdapter.getDefaultAdapter();
        this.hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");
        // Stream 6 is the Bluetooth SCO (call) stream and 3 is STREAM_MUSIC. Each observer reports
        // external volume changes to its listener, and the seek bars start at the current stream
        // volumes.
        this.btVolumeObserver = new VolumeObserver(this);
        this.btVolumeObserver.observe(6, new BatteryLevelProgressListener(this));
        this.mediaVolumeObserver = new VolumeObserver(this);
        this.mediaVolumeObserver.observe(3, new BatteryLevelSecondProgressListener(this));
        this.btVolumeSeek.setProgress(this.audioManager.getStreamVolume(6));
        this.mediaVolumeSeek.setProgress(this.audioManager.getStreamVolume(3));
        this.btVolumeSeek.setOnSeekBarChangeListener(new CallVolumeSeekListener(this));
        this.mediaVolumeSeek.setOnSeekBarChangeListener(new MediaVolumeSeekListener(this));
        // With "hsp" true, HSP is shown as active (red, Disconnect) and A2DP as available (green,
        // Connect); with it false the colours and labels are swapped.
        if (this.hspEnabled.booleanValue()) {
            this.hspButtonText.setText(getResources().getString(R.string.lbl_disconnect));
            this.a2dpButtonText.setText(getResources().getString(R.string.lbl_connect));
            this.hspButton.setBackgroundResource(R.drawable.red_rounded_bg);
            this.a2dpButton.setBackgroundResource(R.drawable.green_rounded_bg);
        } else {
            this.hspButtonText.setText(getResources().getString(R.string.lbl_connect));
            this.a2dpButtonText.setText(getResources().getString(R.string.lbl_disconnect));
            this.hspButton.setBackgroundResource(R.drawable.green_rounded_bg);
            this.a2dpButton.setBackgroundResource(R.drawable.red_rounded_bg);
        }

        // loadConnectedDevices has already set selectedDevice when the list is non-empty, so the
        // assignment below repeats the same first entry.
        loadConnectedDevices();
        if (this.connectedDevices.size() > 0) {
            this.selectedDevice = this.connectedDevices.get(0);
            this.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(this.selectedDevice.getBluetoothClass().getMajorDeviceClass()));
            this.deviceName.setVisibility(View.VISIBLE);
            this.deviceName.setText(this.selectedDevice.getName());
            this.deviceStatus.setText("Bluetooth device connected");
            // A device can be listed (for example through GATT) without isConnected reporting
            // true. Then both labels read Connect, while the background colours chosen from "hsp"
            // stay as they were.
            if (!isConnected(this.selectedDevice)) {
                this.hspButtonText.setText(getResources().getString(R.string.lbl_connect));
                this.a2dpButtonText.setText(getResources().getString(R.string.lbl_connect));
            }
        } else {
            this.deviceIcon.setImageResource(R.drawable.battery_img);
            this.deviceName.setVisibility(View.GONE);
            this.deviceName.setText("");
            this.deviceStatus.setText("No device connected");
            this.hspButtonText.setText(getResources().getString(R.string.lbl_connect));
            this.a2dpButtonText.setText(getResources().getString(R.string.lbl_connect));
        }
        this.hspButton.setOnClickListener(new SettingViewClickListener(this));
        this.a2dpButton.setOnClickListener(new SettingsSecondClickListener(this));
        registerConnectionReceiver();
        this.backButton.setOnClickListener(new BatterySettingBackClickListener(this));
    }

    /**
     * Undoes the registrations from onCreate. Each observer's contentObserver is nulled after
     * unregistering, so a later cleanup of the same observer does nothing. Any exception here is
     * ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(this.connectionReceiver);
            VolumeObserver volumeObserver = this.btVolumeObserver;
            if (volumeObserver != null && volumeObserver.contentObserver != null) {
                volumeObserver.context.getContentResolver().unregisterContentObserver(volumeObserver.contentObserver);
                volumeObserver.contentObserver = null;
            }
            VolumeObserver volumeObserver2 = this.mediaVolumeObserver;
            if (volumeObserver2 != null && volumeObserver2.contentObserver != null) {
                volumeObserver2.context.getContentResolver().unregisterContentObserver(volumeObserver2.contentObserver);
                volumeObserver2.contentObserver = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reloads devices and, when any are connected, asks a connector with shouldConnect false to
     * act on the selected device for profile 2 and then 1 (the values of BluetoothProfile.A2DP and
     * HEADSET). Both buttons are reset to green Connect whether or not a device was found; the
     * "hsp" preference is not changed.
     */
    public final void disconnectProfiles() {
        loadConnectedDevices();
        if (this.connectedDevices.size() > 0) {
            HeadsetProfileConnector headsetProfileConnector = new HeadsetProfileConnector(this);
            HeadsetProfileConnector connector = headsetProfileConnector;
            connector.shouldConnect = false;
            connector.setProfileState(this.selectedDevice.getAddress(), 2);
            HeadsetProfileConnector connector2 = headsetProfileConnector;
            connector2.shouldConnect = false;
            connector2.setProfileState(this.selectedDevice.getAddress(), 1);
        }
        this.hspButtonText.setText(getResources().getString(R.string.lbl_connect));
        this.a2dpButtonText.setText(getResources().getString(R.string.lbl_connect));
        this.hspButton.setBackgroundResource(R.drawable.green_rounded_bg);
        this.a2dpButton.setBackgroundResource(R.drawable.green_rounded_bg);
    }


    /**
     * The current label selects the action: Connect starts switching to A2DP, and any other text
     * disconnects both profiles. No device shows a toast, and a device that isConnected reports as
     * connected shows a toast and stops there.
     */
    public void onA2dpButtonClick(View v) {
        String msg;
        v.startAnimation(this.pushAnimation);
        if (this.a2dpButtonText.getText().equals(getResources().getString(R.string.lbl_connect))) {
            if (this.selectedDevice != null) {
                this.hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");
                if (isConnected(this.selectedDevice)) {
                    msg = "Please disconnect HSP first and try again!";
                    ToastUtils.show(this, msg);
                    return;
                }
                // The receiver is registered again before the profile change so the connection
                // broadcast it causes is caught.
                registerConnectionReceiver();
                // "hsp" is cleared before connecting, so the receiver that handles the resulting
                // broadcast takes its A2DP branch.
                PrefsHelper.putBoolean(getApplicationContext(), "hsp", false);
                HeadsetProfileConnector headsetProfileConnector = new HeadsetProfileConnector(this);
                // setProfileState is first called with shouldConnect false, discovery is
                // cancelled, then A2DP (2) is connected with shouldConnect true. An empty address
                // skips the second call.
                HeadsetProfileConnector connector = headsetProfileConnector;
                connector.shouldConnect = false;
                connector.setProfileState(this.selectedDevice.getAddress(), 1);
                String address = this.selectedDevice.getAddress();
                BluetoothAdapter adapter = connector.bluetoothAdapter;
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
                if (!address.equals("")) {
                    connector.shouldConnect = true;
                    connector.setProfileState(address, 2);
                }
                this.hspButtonText.setText(getResources().getString(R.string.lbl_connect));
                this.a2dpButtonText.setText(getResources().getString(R.string.lbl_disconnect));
                this.hspButton.setBackgroundResource(R.drawable.green_rounded_bg);
                this.a2dpButton.setBackgroundResource(R.drawable.red_rounded_bg);
                return;
            }
            msg = "Please first connect to any device!";
            ToastUtils.show(this, msg);
            return;
        }
        disconnectProfiles();
        this.hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");
    }

    /**
     * Same as onA2dpButtonClick but for HSP: it sets "hsp" to true and then connects profile 1
     * (headset) after a first shouldConnect-false call on the same profile.
     */
    public void onHspButtonClick(View v) {
        String msg;
        v.startAnimation(this.pushAnimation);
        if (this.hspButtonText.getText().equals(getResources().getString(R.string.lbl_connect))) {
            if (this.selectedDevice != null) {
                this.hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");
                if (isConnected(this.selectedDevice)) {
                    msg = "Please disconnect A2DP first and try again!";
                    ToastUtils.show(this, msg);
                    return;
                }
                registerConnectionReceiver();
                // Stored before connecting so the receiver's broadcast handling takes the SCO
                // branch.
                PrefsHelper.putBoolean(getApplicationContext(), "hsp", true);
                HeadsetProfileConnector headsetProfileConnector = new HeadsetProfileConnector(this);
                HeadsetProfileConnector connector = headsetProfileConnector;
                connector.shouldConnect = false;
                connector.setProfileState(this.selectedDevice.getAddress(), 1);
                String address = this.selectedDevice.getAddress();
                BluetoothAdapter adapter = connector.bluetoothAdapter;
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
                // An empty address skips the connect call, but the labels below still switch to
                // the HSP-active state.
                if (!address.equals("")) {
                    connector.shouldConnect = true;
                    connector.setProfileState(address, 1);
                }
                // A literal label rather than lbl_disconnect. As long as it differs from
                // lbl_connect, the next click takes the disconnect path.
                this.hspButtonText.setText("DisConnect");
                this.a2dpButtonText.setText(getResources().getString(R.string.lbl_connect));
                this.hspButton.setBackgroundResource(R.drawable.red_rounded_bg);
                this.a2dpButton.setBackgroundResource(R.drawable.green_rounded_bg);
                return;
            }
            msg = "Please first connect to any device!";
            ToastUtils.show(this, msg);
            return;
        }
        disconnectProfiles();
        this.hspEnabled = PrefsHelper.getBoolean(getApplicationContext(), "hsp");
    }

    public static boolean isConnected(BluetoothDevice device) {
        try {
            // Calls BluetoothDevice.isConnected() by reflection. Any failure, such as a missing
            // method or denied access, gives false.
            return (Boolean) device.getClass().getMethod("isConnected", new Class[0]).invoke(device, new Object[0]);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Replaces any earlier receiver and ignores errors when unregistering it, so calling this
     * again from the click handlers never leaves two receivers listening. Only the headset
     * connection-state action is filtered.
     */
    public final void registerConnectionReceiver() {
        BroadcastReceiver oldReceiver = this.connectionReceiver;
        if (oldReceiver != null) {
            try {
                unregisterReceiver(oldReceiver);
            } catch (Exception e) {
            }
            this.connectionReceiver = null;
        }
        this.connectionReceiver = new ConnectionStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(this.connectionReceiver, intentFilter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    /**
     * Starts from the devices the BluetoothManager reports for GATT, then appends every bonded
     * device that isConnected reports as connected. A device reported by both sources appears
     * twice. An empty result leaves selectedDevice unchanged.
     */
    public final void loadConnectedDevices() {
        BluetoothManager mgr = (BluetoothManager)  getSystemService(Context.BLUETOOTH_SERVICE);
        this.connectedDevices = mgr.getConnectedDevices(BluetoothProfile.GATT);


            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                if (isConnected(device)) {
                    connectedDevices.add(device);
                }
            }



        if (this.connectedDevices.size() > 0) {
            this.selectedDevice = this.connectedDevices.get(0);
        }
    }

    /** Switches audio routing between HSP (SCO) and A2DP when the headset connection state changes. */
    public class ConnectionStateReceiver extends BroadcastReceiver {

        /**
         * The state extra defaults to -1 when absent. Any state other than -1 and 0
         * (STATE_DISCONNECTED), including connecting and disconnecting, takes the connected
         * branch; the rest fall to the Disconnected branch.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) BatterySetting_Activity.this.getSystemService(Context.AUDIO_SERVICE);
            if (intent.getAction().equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                int connectionState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                BluetoothDevice extraDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (connectionState != -1 && connectionState != 0) {
                    // The current selection is only replaced by the broadcast device when it is
                    // missing or no longer reported connected by BluetoothUtils.
                    if (BatterySetting_Activity.this.selectedDevice == null || !BluetoothUtils.isDeviceConnected(BatterySetting_Activity.this.selectedDevice)) {
                        BatterySetting_Activity.this.selectedDevice = extraDevice;
                    }
                    BatterySetting_Activity.this.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(extraDevice.getBluetoothClass().getMajorDeviceClass()));
                    BatterySetting_Activity.this.deviceName.setVisibility(View.VISIBLE);
                    BatterySetting_Activity.this.deviceName.setText(extraDevice.getName());
                    BatterySetting_Activity.this.deviceStatus.setText("Bluetooth device connected");
                    BatterySetting_Activity.this.hspEnabled = PrefsHelper.getBoolean(BatterySetting_Activity.this.getApplicationContext(), "hsp");
                    // With "hsp" false, audio goes to A2DP: SCO is stopped when A2DP is on, the
                    // mode returns to normal and A2DP output is enabled.
                    if (!BatterySetting_Activity.this.hspEnabled) {
                        if (audioManager.isBluetoothA2dpOn()) {
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                        }
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setBluetoothA2dpOn(true);
                        // Only on STATE_CONNECTED (2) and API 26+, music volume is set to 8 with
                        // the volume UI and a sound, then re-shown through ADJUST_SAME.
                        if (connectionState == BluetoothProfile.STATE_CONNECTED && !BatterySetting_Activity.this.hspEnabled) {
                            Log.d("volumeDo", "" + BatterySetting_Activity.this.isPaused);
                            if (Build.VERSION.SDK_INT >= 26) {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 8, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                            }
                        }
                        BatterySetting_Activity.this.hspButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_connect));
                        BatterySetting_Activity.this.a2dpButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_disconnect));
                        BatterySetting_Activity.this.hspButton.setBackgroundResource(R.drawable.green_rounded_bg);
                        BatterySetting_Activity.this.a2dpButton.setBackgroundResource(R.drawable.red_rounded_bg);
                        return;
                    }
                    // HSP path: switches to communication mode and turns off the SCO, speaker,
                    // wired and A2DP routes, then marks SCO on and waits 500 ms before starting
                    // the SCO link.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setWiredHeadsetOn(false);
                    audioManager.setBluetoothA2dpOn(false);
                    audioManager.setBluetoothScoOn(true);
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        Log.d("hspException", e.getMessage());
                        e.printStackTrace();
                    }
                    audioManager.startBluetoothSco();
                    // As in the A2DP branch, the volume is only forced when the state is exactly
                    // STATE_CONNECTED and the API level is 26 or higher; here the SCO stream is
                    // set to 15.
                    if (connectionState == BluetoothProfile.STATE_CONNECTED && BatterySetting_Activity.this.hspEnabled) {
                        Log.d("volumeDo", "" + BatterySetting_Activity.this.isPaused);
                        if (Build.VERSION.SDK_INT >= 26) {
                            // 6 is the Bluetooth SCO stream
                            audioManager.setStreamVolume(6, 15, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                            audioManager.adjustStreamVolume(6, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                        }
                    }
                    BatterySetting_Activity.this.hspButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_disconnect));
                    BatterySetting_Activity.this.a2dpButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_connect));
                    BatterySetting_Activity.this.hspButton.setBackgroundResource(R.drawable.red_rounded_bg);
                    BatterySetting_Activity.this.a2dpButton.setBackgroundResource(R.drawable.green_rounded_bg);
                } else {
                    // Disconnected or missing state: the broadcast device is still shown, and both
                    // buttons go back to green Connect. "hsp" is only reset to false on API 26+.
                    BatterySetting_Activity.this.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(extraDevice.getBluetoothClass().getMajorDeviceClass()));
                    BatterySetting_Activity.this.deviceName.setVisibility(View.VISIBLE);
                    BatterySetting_Activity.this.deviceName.setText(extraDevice.getName());
                    BatterySetting_Activity.this.deviceStatus.setText("Disconnected");
                    if (Build.VERSION.SDK_INT >= 26) {
                        PrefsHelper.putBoolean(context, "hsp", false);
                    }
                    BatterySetting_Activity.this.hspButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_connect));
                    BatterySetting_Activity.this.a2dpButtonText.setText(BatterySetting_Activity.this.getResources().getString(R.string.lbl_connect));
                    BatterySetting_Activity.this.hspButton.setBackgroundResource(R.drawable.green_rounded_bg);
                    BatterySetting_Activity.this.a2dpButton.setBackgroundResource(R.drawable.green_rounded_bg);
                }
            }
        }
    }
}
