/*
 * Shows the equalizer home screen, which lists the phone's bonded Bluetooth devices in a
 * two-column grid. onCreate applies the saved language, shows a banner or collapses its space, and
 * checks the Bluetooth adapter through loadDevices. It also wires the service switch, settings
 * row, find button and toolbar icons to listeners built with this activity. loadDevices does not
 * fill the list; it reports the adapter's state or asks the user to turn Bluetooth on, and a
 * granted request runs it again from onActivityResult. Every onResume starts
 * EqualizerDevicesLoader, which reads the bonded set on a worker thread and posts it to the
 * main-thread handler; the handler refills devices and showDevices builds a fresh
 * DeviceListAdapter over that same list.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothEqualizerReceiver;
import com.rm.rmswitch.RMSwitch;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import app.adapter.EqualizerDevicesAdapter;
import app.ads.AdsHelper;
import androidx.appcompat.app.AppCompatActivity;
import locale.LocaleUtils;
import locale.LocaleHelper;
import app.toast.ToastFactory;
import app.model.ParcelableDeviceV2;
import toast.ToastUtils;
import app.util2.BluetoothEqualizerBackListener;
import app.util2.BluetoothEqualizerButtonListener;
import app.util2.BluetoothEqualizerFindDeviceListener;
import app.util2.BluetoothEqualizerSwitchListener;
import app.util2.BluetoothUtils;
import app.util2.FindMyDeviceClickListener;

@SuppressLint("WrongConstant")
public class BluetoothEqualizer_Activity extends AppCompatActivity {


    /**
     * Each DeviceListAdapter is given this same list object, so the handler's clear and addAll
     * change what the grid reads. Only the handler, on the main thread, changes it.
     */
    public final ArrayList<ParcelableDeviceV2> devices = new ArrayList<>();
    public RMSwitch serviceSwitch;
    public RelativeLayout settingsLayout;
    public RecyclerView devicesRecycler;
    public TextView noDataText;
    public boolean enableRequested = false;
    public boolean devicesLoaded = false;

    public EqualizerDevicesAdapter adapter;

    /**
     * Cached in onCreate right before loadDevices reads it. It is null on hardware without
     * Bluetooth, which loadDevices reports with an error toast.
     */
    public BluetoothAdapter bluetoothAdapter;
    public String title = "Equalizer";
    public BluetoothEqualizerReceiver receiver;
    public Animation slideAnimation;
    public String deviceId = "000";
    public LinearLayout bannerContainer;
    public FrameLayout shimmerContainer;

    public ImageView backButton, searchButton;
    public LottieAnimationView loadingAnimation;
    public ImageView findDevicesButton;


    /**
     * Bound to the main looper. Message 0 carries the loader's list, message 99 marks a failed
     * read, and other codes are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    try {
                        // The loader's list becomes the shown one here, on the main thread.
                        devices.clear();
                        // The unchecked cast trusts that message.obj is the loader's list. If
                        // anything throws after the clear, devices stays empty and showDevices is
                        // not called.
                        devices.addAll((ArrayList<ParcelableDeviceV2>) message.obj);
                        showDevices();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hidden on both the success and the failure path, and again in the loader's
                    // onPostExecute.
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
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(BluetoothEqualizer_Activity.this);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(BluetoothEqualizer_Activity.this);
        // The language code defaults to "en" when "lan" is missing. It reaches the base context's
        // resources and then the application's resources, there with its layout direction, before
        // setContentView inflates the layout.
        SharedPreferences preferences = getSharedPreferences("StatusSaver", Context.MODE_PRIVATE);
        preferences.edit();
        String prefsLanguage = preferences.getString("lan", "en");
        Locale locale = LocaleHelper.createLocale("setLocal: ]", prefsLanguage, "TAG", prefsLanguage);

        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        Context context = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(prefsLanguage);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = appLocale;
        configuration.setLayoutDirection(appLocale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setContentView(R.layout.activity_bluetooth_equalizer);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        shimmerContainer = findViewById(R.id.fl_shimemr1);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        searchButton = findViewById(R.id.iv_search);
        backButton = findViewById(R.id.iv_back);

        RelativeLayout ll_ads = findViewById(R.id.ll_ads);

        // Picks the banner. With network, an ads status of "on" and a currency banner id other
        // than a single space, showTabBanner fills bannerContainer. Every other case hides the
        // shimmer and resets bannerContainer to full width and wrap-content height.
        if (AdsHelper.isNetworkAvailable(BluetoothEqualizer_Activity.this)) {
            if (AdsHelper.getAdsStatus(BluetoothEqualizer_Activity.this).equalsIgnoreCase("on")) {

                if (!AdsHelper.getCurrencyBannerId(BluetoothEqualizer_Activity.this).equalsIgnoreCase(" ")) {
                    AdsHelper.showTabBanner(BluetoothEqualizer_Activity.this, bannerContainer, shimmerContainer);

                } else {
                    shimmerContainer.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerContainer.setLayoutParams(layoutParams);
                }

            } else {
                shimmerContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.setLayoutParams(layoutParams);
            }
        } else {
            Log.d("LEOOOOO", "SmallBanner: elseeeeeeeeeeeeee   ");
            shimmerContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerContainer.setLayoutParams(layoutParams);
        }

        // Must be set before loadDevices on the next line, which reads this field.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Runs before the views below are looked up. That order works because loadDevices only
        // shows toasts or starts the enable request and touches no view.
        this.loadDevices();
        this.noDataText = (TextView) super.findViewById(R.id.equalizer_home_txt_no_data);
        this.noDataText.setVisibility(View.GONE);
        this.loadingAnimation = (LottieAnimationView) super.findViewById(R.id.animation_view);
        // Stays hidden until the loader started in onResume shows it.
        loadingAnimation.setVisibility(View.GONE);

        this.serviceSwitch = (RMSwitch) super.findViewById(R.id.equalizer_home_switch_service_on_off);
        TextView serviceStatusText = (TextView) super.findViewById(R.id.equalizer_home_txt_service_on_off);
        this.settingsLayout = (RelativeLayout) super.findViewById(R.id.equalizer_home_rel_settings);
        this.findDevicesButton = (ImageView) super.findViewById(R.id.equalizer_home_img_find_devices);
        this.devicesRecycler = (RecyclerView) super.findViewById(R.id.equalizer_home_paired_list);

        // The switch, the settings row and the find button each get a listener that holds this
        // activity, as do the back and search icons below.
        this.serviceSwitch.c(new BluetoothEqualizerSwitchListener(BluetoothEqualizer_Activity.this));
        this.settingsLayout.setOnClickListener(new BluetoothEqualizerButtonListener(BluetoothEqualizer_Activity.this));
        this.findDevicesButton.setOnClickListener(new BluetoothEqualizerFindDeviceListener(BluetoothEqualizer_Activity.this));

        backButton.setOnClickListener(new BluetoothEqualizerBackListener(BluetoothEqualizer_Activity.this));
        searchButton.setOnClickListener(new FindMyDeviceClickListener(BluetoothEqualizer_Activity.this));

    }

    /**
     * Checks in order. No adapter gives an error toast, an adapter that is off starts the system
     * enable request with code 101, and discovery in progress gives an info toast. Anything else
     * gives a success toast. Example: Bluetooth is off, the enable dialog opens and the user
     * accepts; onActivityResult then sees 101 with RESULT_OK and runs this again, which now
     * reaches the success toast.
     */
    public final void loadDevices() {
        if (this.bluetoothAdapter == null) {
            ToastUtils.showError(BluetoothEqualizer_Activity.this, "Bluetooth not Supported!");
        } else if (!this.bluetoothAdapter.isEnabled()) {
            // This action string has the same value as BluetoothAdapter.ACTION_REQUEST_ENABLE.
            this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 101);
        } else if (this.bluetoothAdapter.isDiscovering()) {
            ToastFactory.create(0, BluetoothEqualizer_Activity.this, "Bluetooth is currently in device discovery process!").show();
        } else {
            ToastUtils.showSuccess(BluetoothEqualizer_Activity.this, "Bluetooth is Enabled!");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BluetoothUtils.isReady) {
        }
        // Re-check the adapter after the enable request returns
        // A refusal is not asked again at once, which would loop until the user accepts.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            this.loadDevices();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new loader on each resume refreshes the grid after a return from another screen or
        // from the enable dialog. An AsyncTask instance can run only once, so each refresh needs a
        // new object.
        new EqualizerDevicesLoader().execute(new String[0]);

    }

    /**
     * Called from handler message 0 on the main thread. Each call replaces the previous layout
     * manager and adapter with a new two-column GridLayoutManager and adapter. Example: five
     * devices fill three rows and hide noDataText, while an empty list shows it.
     */
    public final void showDevices() {
        this.devicesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new DeviceListAdapter(this);
        this.devicesRecycler.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        if (this.devices.size() > 0) {
            this.noDataText.setVisibility(View.GONE);
        } else {
            this.noDataText.setVisibility(View.VISIBLE);
        }
    }

    public final class EqualizerDevicesLoader extends AsyncTask<String, Void, String> {
        EqualizerDevicesLoader() {
        }

        @Override
        public final void onPreExecute() {
            if (loadingAnimation != null)
                loadingAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(String... params) {
            try {
                // A list of its own, so repeated resumes never duplicate entries and the shown
                // list is not changed off the main thread.
                ArrayList<ParcelableDeviceV2> found = new ArrayList<>();

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        // Only the device reference is stored; no name or address is read on this
                        // thread.
                        ParcelableDeviceV2 pDevice = new ParcelableDeviceV2();
                        pDevice.device = device;
                        found.add(pDevice);
                    }
                }
                handler.sendMessage(handler.obtainMessage(0, found));
            } catch (Exception e) {
                // A missing default adapter throws here and becomes message 99. The shown list
                // stays as it was.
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
            // Hides the animation once doInBackground has returned; the handler may process its
            // message before or after this runs.
            if (loadingAnimation != null)
                loadingAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * The device grid's adapter: rows show this activity's devices, and a row tap reads the
     * device back from the activity.
     */
    public static final class DeviceListAdapter extends EqualizerDevicesAdapter {
        public final BluetoothEqualizer_Activity activity;

        public DeviceListAdapter(BluetoothEqualizer_Activity activity) {
            // Passes the activity's devices field to EqualizerDevicesAdapter; showDevices builds
            // one of these each time the list is refilled.
            super(activity, activity.devices);
            this.activity = activity;
        }
    }

}
