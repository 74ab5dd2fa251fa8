/*
 * Shows the phone's bonded Bluetooth devices in a list and returns the one the user picks.
 * onCreate applies the language saved under "lan", picks a native ad, a banner or no ad, then
 * starts PairedDevicesLoader and registers a headset connection receiver. The loader reads the
 * bonded set on a worker thread and posts it to the main-thread handler as message 0, or as
 * message 99 on failure. The handler copies the list into paireddevices and calls loadDevices to
 * rebuild the adapter. The receiver handles headset connection changes by setting audio routing
 * and redrawing the list, and onDestroy unregisters it.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import app.adapter.PairedBatteryAdapter;
import app.ads.AdsHelper;
import app.callback.DeviceActionCallback;
import androidx.appcompat.app.AppCompatActivity;
import locale.LocaleUtils;
import locale.LocaleHelper;
import app.model.SavedDeviceInfo;
import prefs.PrefsHelper;
import app.util2.BluetoothUtils;
import app.util2.PairedBatteryBackClickListener;

public class BattetyPairedDevice_Activity extends AppCompatActivity implements DeviceActionCallback {
    /**
     * Set by the receiver on any headset event that is not a disconnect. An existing value is kept
     * while BluetoothUtils.isDeviceConnected still reports it connected, so a second headset
     * connecting does not replace the first.
     */
    public BluetoothDevice connectedDevice;
    /**
     * Holds the SavedDeviceInfo entries that PairedDevicesLoader read on a worker thread; they are
     * swapped in on the main thread, then handed to PairedBatteryAdapter in loadDevices.
     */
    public final ArrayList paireddevices = new ArrayList();
    public RecyclerView devicesRecycler;
    public PairedBatteryAdapter adapter;
    /**
     * Set in registerConnectionReceiver and unregistered in onDestroy, which checks it for null
     * first.
     */
    public BroadcastReceiver receiver;
    public TextView noDataText;
    public RelativeLayout addContainer;
    public FrameLayout bigNativeContainer;
    public LinearLayout bannerContainer;
    public FrameLayout shimmerContainer;
    public View includeNative;

    public ImageView backButton,researchButton;

    public LottieAnimationView loadingAnimation;
    /**
     * Bound to the main looper, so the lists the loader posts from its worker thread touch the
     * views on the UI thread. Message 0 carries the found list, message 99 marks a failed read,
     * and any other code is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    try {
                        paireddevices.clear();
                        // The unchecked cast assumes message.obj is the ArrayList the loader
                        // built. If anything in this block throws after the clear, the list stays
                        // empty and no adapter is built, but the catch still lets the animation be
                        // hidden below.
                        paireddevices.addAll((ArrayList) message.obj);
                        loadDevices();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The animation is hidden here and again in onPostExecute, so it goes away
                    // whichever of the two runs first.
                    if (loadingAnimation != null) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    break;
                case 99:
                    if (loadingAnimation != null) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    break;
                default:
                    return;
            }
        }
    };


    @Override
    public final void onBackPressed() {
        // After super.onBackPressed the activity is finished and the slide-from-left transition
        // runs as it closes.
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(BattetyPairedDevice_Activity.this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BluetoothUtils.slideInFromRight(BattetyPairedDevice_Activity.this);
        // The language code defaults to "en" when "lan" is unset. It is pushed into the base
        // context's resources and then into the application's resources, there with a matching
        // layout direction. Both updates come before setContentView so the inflated layout uses
        // that language and direction.
        SharedPreferences preferences = getSharedPreferences("StatusSaver", Context.MODE_PRIVATE);
        String prefslanguage = preferences.getString("lan", "en");
        Locale locale = LocaleHelper.createLocale("setLocal: ]", prefslanguage, "TAG", prefslanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Context context = getApplicationContext();
        Locale locale1 = LocaleUtils.forLanguage(prefslanguage);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale1;
        configuration.setLayoutDirection(locale1);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setContentView(R.layout.activity_battery_paired_devices);
        AnimationUtils.loadAnimation(this, R.anim.view_push);
        this.addContainer = (RelativeLayout) findViewById(R.id.addcontain);
        this.bigNativeContainer = findViewById(R.id.native_detail_big);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_native);
        this.shimmerContainer = findViewById(R.id.fl_shimemr);
        this.includeNative = (View) findViewById(R.id.includenative);
        // Picks the ad layout. With network and an ads status of "on", a battery native flag of
        // "true" and a native id other than a single space shows the native ad. A flag other than
        // "true" and a banner id other than a single space shows the big banner. Every other case,
        // including no network or a status of a single space, hides the shimmer and resets
        // addContainer to full width and wrap-content height.
        if (AdsHelper.isNetworkAvailable(BattetyPairedDevice_Activity.this)) {
            if (AdsHelper.getAdsStatus(BattetyPairedDevice_Activity.this).equalsIgnoreCase(" ")) {
                shimmerContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                addContainer.setLayoutParams(layoutParams);
            } else if (AdsHelper.getAdsStatus(BattetyPairedDevice_Activity.this).equalsIgnoreCase("on")) {
                String bignative = AdsHelper.getBatteryNativeFlag(BattetyPairedDevice_Activity.this);
                if (bignative.equalsIgnoreCase("true")) {
                    if (!AdsHelper.getBatteryNativeId(BattetyPairedDevice_Activity.this).equalsIgnoreCase(" ")) {
                        AdsHelper.showBatteryNativeAd(BattetyPairedDevice_Activity.this, bigNativeContainer, shimmerContainer, bannerContainer, addContainer);
                        // The shared static ad slot is emptied after it is handed to
                        // showBatteryNativeAd, and preloadBatteryAd is then asked to fetch the
                        // next one.
                        AdsHelper.batteryNativeAd = null;

                        AdsHelper.preloadBatteryAd(BattetyPairedDevice_Activity.this);
                    } else {
                        shimmerContainer.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        addContainer.setLayoutParams(layoutParams);
                    }
                } else {
                    if (!AdsHelper.getBatteryBannerId(BattetyPairedDevice_Activity.this).equalsIgnoreCase(" ")) {
                        Log.d("TOMMMMMMM", "Bignative:elseeeee ");
                        AdsHelper.showBigBanner(BattetyPairedDevice_Activity.this, bannerContainer, addContainer, shimmerContainer);
                    } else {
                        shimmerContainer.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        addContainer.setLayoutParams(layoutParams);
                    }
                }
            } else {
                shimmerContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                addContainer.setLayoutParams(layoutParams);
            }
        } else {
            shimmerContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            addContainer.setLayoutParams(layoutParams);
        }
        backButton = findViewById(R.id.iv_back);
        researchButton = findViewById(R.id.iv_research);

        this.noDataText = (TextView) super.findViewById(R.id.battery_paired_txt_no_data);
        // Stays hidden until loadDevices knows whether any device was found.
        this.noDataText.setVisibility(View.GONE);
        this.loadingAnimation = (LottieAnimationView) super.findViewById(R.id.animation_view);
        // Kept hidden here; the loader's onPreExecute makes it visible when the read starts.
        loadingAnimation.setVisibility(View.GONE);
        BluetoothAdapter.getDefaultAdapter();
        this.devicesRecycler = (RecyclerView) super.findViewById(R.id.battery_paired_rv_devices);
        // loadDevices sets a fresh layout manager again each time it rebuilds the list.
        this.devicesRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.devicesRecycler.setItemAnimator(new DefaultItemAnimator());
        // The recycler and noDataText must already be looked up here, because the handler's call
        // to loadDevices uses them. The empty String array only fills the AsyncTask varargs, and
        // doInBackground ignores it.
        new PairedDevicesLoader().execute(new String[0]);
        registerConnectionReceiver();

        backButton.setOnClickListener(new PairedBatteryBackClickListener(BattetyPairedDevice_Activity.this));
        researchButton.setOnClickListener(new BatteryPairedDeviceClickListener(BattetyPairedDevice_Activity.this));

    }

    /**
     * Runs on the main thread from handler message 0. Each call builds a new PairedBatteryAdapter
     * over paireddevices and passes this activity as its DeviceActionCallback, so a tapped row
     * reaches onDeviceChosen. Example: three bonded devices hide noDataText, and zero devices show
     * it.
     */
    public final void loadDevices() {
        this.devicesRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new PairedBatteryAdapter(this, this.paireddevices, this);
        this.devicesRecycler.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        if (this.paireddevices.size() > 0) {
            this.noDataText.setVisibility(View.GONE);
        } else {
            this.noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A chosen row returns its device to the battery home screen, which asked for it with
     * startActivityForResult.
     */
    @Override
    public final void onDeviceChosen(BluetoothDevice device) {
        // BluetoothDevice is Parcelable, so it travels in the result intent under the key
        // "device". Finishing right after delivers RESULT_OK to the caller.
        setResult(RESULT_OK, new Intent().putExtra("device", device));
        finish();
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. That exception is swallowed
        // so teardown still completes.
        super.onDestroy();
        try {
            if (this.receiver != null) {
                unregisterReceiver(this.receiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Any earlier receiver is unregistered and dropped first, so repeated calls leave at most one
     * registered. The new receiver listens only for headset connection state changes.
     */
    public final void registerConnectionReceiver() {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            this.receiver = null;
        }
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
                String action = intent.getAction();
                if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    // A missing state extra gives -1, which is handled the same way as a
                    // disconnect.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // BluetoothAdapter.STATE_DISCONNECTED is 0, the same value as
                    // BluetoothProfile.STATE_DISCONNECTED. So states 1 (connecting), 2 (connected)
                    // and 3 (disconnecting) all take the else branch.
                    if (state == BluetoothAdapter.STATE_DISCONNECTED || state == -1) {
                        // The adapter exists once the loader has listed the devices.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        if (Build.VERSION.SDK_INT >= 26) {
                            // The "hsp" flag is cleared only on API 26 and above; on older
                            // versions it is left as it was.
                            PrefsHelper.putBoolean(context, "hsp", false);
                        }
                    } else {
                        // Example: headset A connected earlier and is still connected when B sends
                        // an event, so connectedDevice stays A. If A is no longer connected, B
                        // takes its place.
                        if (connectedDevice == null || !BluetoothUtils.isDeviceConnected(connectedDevice)) {
                            connectedDevice = device;
                        }
                        // Route audio back to A2DP when a headset connects
                        if (audioManager.isBluetoothA2dpOn()) {
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                        }
                        // Normal mode and A2DP routing are set for every state that is not a
                        // disconnect, including connecting and disconnecting.
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setBluetoothA2dpOn(true);
                        if (state == BluetoothAdapter.STATE_CONNECTED && Build.VERSION.SDK_INT >= 26) {
                            // Only a full connection on API 26+ sets the music stream to volume
                            // index 8, with the volume UI and a sound. The ADJUST_SAME call then
                            // shows the UI again without changing the level.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 8, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                    AudioManager.ADJUST_SAME,
                                    AudioManager.FLAG_SHOW_UI);
                        }
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Registered on the activity context; it stays active until onDestroy unregisters it.
        this.registerReceiver(this.receiver, intentFilter1);
    }

    /**
     * Reads the bonded devices off the main thread. Its String result is null on every path and
     * goes unused; the list travels through the handler instead.
     */
    public final class PairedDevicesLoader extends AsyncTask<String, Void, String> {
        PairedDevicesLoader() {
        }

        @Override
        public final void onPreExecute() {
            if (loadingAnimation != null)
                loadingAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(String... params) {
            try {
                ArrayList found = new ArrayList();
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                // A device that throws, such as one with a null name, is left out and the others
                // are still listed. If reading the bonded set fails, message 99 only hides the
                // animation and the list is not redrawn.
                if (devices.size() > 0) {
                    for (BluetoothDevice device : devices) {
                        try {
                            String deviceName = device.getName().trim();
                            String deviceHardwareAddress = device.getAddress().trim();
                            device.getBondState();
                            device.getUuids();
                            // The code stored in sdi.code comes from the device's major class
                            // through BluetoothUtils.getDeviceIcon.
                            int deviceType = BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass());
                            SavedDeviceInfo sdi = new SavedDeviceInfo();
                            sdi.name = deviceName.trim();
                            sdi.address = deviceHardwareAddress.trim();
                            sdi.code = deviceType;
                            sdi.device = device;
                            found.add(sdi);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The shown list changes only on the main thread, in the handler.
                handler.sendMessage(handler.obtainMessage(0, found));
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(99));
            }
            return null;
        }


        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final void onPostExecute(String s) {
            if (loadingAnimation != null)
                loadingAnimation.setVisibility(View.GONE);
        }
    }

}
