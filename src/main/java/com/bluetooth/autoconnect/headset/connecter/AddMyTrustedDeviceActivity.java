/*
 * Shows the phone's bonded Bluetooth devices in a vertical list. onCreate applies the saved
 * language to both the base and the application resources before inflating the layout, then starts
 * an AddDeviceTask. The task builds a fresh DeviceInfo list on a background thread, swaps it into
 * the devices field and posts message 0. The main-looper handler then sets a new
 * AddTrustedDevicesAdapter on that list and shows the no-data text when the list is empty. The
 * refresh button gets an AddMyTrustedDeviceClickListener.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddTrustedDevicesAdapter;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import locale.LocaleHelper;
import locale.LocaleUtils;

import app.model.DeviceInfo;

import app.util2.BackClickListener;
import app.util2.BluetoothUtils;

/**
 * Lists the bonded devices; a row's add button stores that device as trusted.
 */
@SuppressLint("MissingPermission")
public class AddMyTrustedDeviceActivity extends BaseActivity {
    public ImageView backButton;
    public ImageView refreshButton;
    public TextView noDataText;
    public RecyclerView recyclerView;
    /**
     * Starts empty and is replaced as a whole by each AddDeviceTask, never filled in place.
     */
    public ArrayList<DeviceInfo> devices = new ArrayList<>();

    /**
     * Main-looper handler. Message 0 shows the loaded list.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A new adapter on each load, so the rows shown are from the list that was current
                // when the message was handled.
                recyclerView.setAdapter(new AddTrustedDevicesAdapter(AddMyTrustedDeviceActivity.this, devices));
                // For example, zero bonded devices hides the list's content and makes the no-data
                // text visible.
                noDataText.setVisibility(devices.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Reads the bonded devices into a new list. An AsyncTask instance can execute only once, so
     * every reload creates a new task.
     */
    public final class AddDeviceTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            ArrayList<DeviceInfo> list = new ArrayList<>();
            try {
                // With no default adapter this call throws, the catch logs it, and the screen
                // shows an empty list; an error partway through keeps the devices read so far.
                Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                for (BluetoothDevice device : bondedDevices) {
                    DeviceInfo info = new DeviceInfo();
                    info.address = device.getAddress();
                    // A device without a name is listed, and stored, under its address.
                    info.name = device.getName() != null ? device.getName() : device.getAddress();
                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                    // code receives the drawable resource id that getDeviceIcon returns, not the
                    // class number.
                    info.code = BluetoothUtils.getDeviceIcon(bluetoothClass != null
                            ? bluetoothClass.getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED);
                    list.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Swapping in a new list means the adapter built from the old list keeps its rows
            // until message 0 installs a new adapter.
            devices = list;
            // 0 is the only message code the handler acts on.
            handler.sendMessage(handler.obtainMessage(0));
            return null;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);

        // Same locale setup as the trusted device list, before setContentView.
        SharedPreferences prefs = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        // "en" is used when no language has been saved in the StatusSaver preferences.
        String language = prefs.getString("lan", "en");
        Configuration newConfig = new Configuration();
        // The base context gets the locale from LocaleHelper.createLocale, while the application
        // context below gets LocaleUtils.forLanguage for the same language along with its layout
        // direction.
        newConfig.locale = LocaleHelper.createLocale("setLocal: ]", language, "TAG", language);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        Context context = getApplicationContext();
        Locale newLocale = LocaleUtils.forLanguage(language);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = newLocale;
        // Taking the layout direction from the locale makes right-to-left languages mirror the
        // layout.
        config.setLayoutDirection(newLocale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        // Inflated only after both configuration updates, so the layout's strings come from the
        // chosen language.
        setContentView(R.layout.activity_add_trusted_devices);

        this.backButton = findViewById(R.id.iv_back);
        this.refreshButton = findViewById(R.id.iv_research);
        this.noDataText = findViewById(R.id.device_add_txt_no_data);
        // Kept hidden until the first load finishes, so the no-data text does not flash while
        // loading.
        this.noDataText.setVisibility(View.GONE);
        this.recyclerView = findViewById(R.id.device_add_rv_devices);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        this.backButton.setOnClickListener(new BackClickListener(this));
        this.refreshButton.setOnClickListener(new AddMyTrustedDeviceClickListener(this));
        // The load starts at once; until message 0 arrives, the RecyclerView has no adapter and
        // shows nothing.
        new AddDeviceTask().execute(new String[0]);
    }
}
