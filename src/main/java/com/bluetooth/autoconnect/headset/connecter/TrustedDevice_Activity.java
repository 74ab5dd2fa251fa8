/*
 * Lists the devices stored as trusted in BluetoothDatabase. onCreate applies the saved language,
 * opens the database and prepares a vertical list. Every onResume starts a new
 * LoadTrustedDevicesTask, which on a worker thread swaps the trustedDevices field for the
 * database's list. The task then sends what 0, or what 99 if the query threw. The main-looper
 * handler then sets a new adapter, or clears the list and shows the no-data text. Because loading
 * happens on each resume, returning to this screen always reloads from the database.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TrustedDevicesAdapter;

import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.preset.BluetoothDatabase;

import java.util.ArrayList;
import java.util.Locale;

import locale.LocaleUtils;

import locale.LocaleHelper;

import app.model.ProfileInfo;

import app.util2.AddDeviceClickListener;
import app.util2.BluetoothUtils;
import app.util2.TrustedDeviceBackListener;

@SuppressLint("WrongConstant")
public class TrustedDevice_Activity extends BaseActivity {
    public ImageView addButton;
    public LottieAnimationView loadingView;
    public ImageView backButton;
    public Animation viewPushAnimation;
    public TextView noDataText;
    public RecyclerView recyclerView;
    /**
     * This is opened once in onCreate, before the first onResume, and every load task queries it.
     */
    public BluetoothDatabase trustedDeviceHelper;
    /**
     * Each task replaces this list rather than refilling it. The handler reads whatever the field
     * points to when the message arrives.
     */
    public ArrayList<ProfileInfo> trustedDevices = new ArrayList<>();
    public static final int DEFAULT_STATE = 0;

    /**
     * This handler runs on the main thread. Message 0 has no payload and reads the field, while 99
     * only hides the loader.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // With an empty result the rows of the previous adapter are removed and the
                        // no-data text shows.
                        if (trustedDevices.size() > 0) {
                            noDataText.setVisibility(View.GONE);
                            TrustedDevicesAdapter adapter = new TrustedDevicesAdapter (TrustedDevice_Activity.this, trustedDevices) {
                            };
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setAdapter(null);
                            noDataText.setVisibility(View.VISIBLE);
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                // This code arrives when the query threw, and the previous adapter stays in place.
                case 99:
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * onResume creates a new instance each time, because an AsyncTask can execute only once.
     */
    public final class LoadTrustedDevicesTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The field is pointed at the list returned by the database. The current adapter
                // keeps its own list until the handler replaces it.
                trustedDevices = trustedDeviceHelper.getTrustedDevices();
                Handler handler = TrustedDevice_Activity.this.handler;
                // The field is assigned before this message is sent, so the handler runs after the
                // swap.
                handler.sendMessage(handler.obtainMessage(0));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Handler handler2 = TrustedDevice_Activity.this.handler;
                handler2.sendMessage(handler2.obtainMessage(99));
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            // This also hides the loader, whichever of this callback and the handler runs last.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onProgressUpdate(Void... values) {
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

        // Same language setup as the settings screen: the code stored under "lan", English by
        // default, applied before the layout is inflated.
        final SharedPreferences prefs = getSharedPreferences ("StatusSaver",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String language = prefs.getString ("lan", "en");
        Locale locale = LocaleHelper.createLocale ("setLocal: ]", language, "TAG", language);
        Configuration newConfig = new Configuration();
        newConfig.locale = locale;
        getBaseContext().getResources().updateConfiguration (newConfig, getBaseContext().getResources().getDisplayMetrics());
        Context context = getApplicationContext();
        Locale newLocale = LocaleUtils.forLanguage (language);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = newLocale;
        config.setLayoutDirection(newLocale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        setContentView(R.layout.activity_trusted_devices);

        this.viewPushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        this.addButton = (ImageView) findViewById(R.id.iv_add);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.noDataText = (TextView) findViewById(R.id.trusted_txt_no_data);
        this.noDataText.setVisibility(View.GONE);
        this.loadingView = (LottieAnimationView) findViewById(R.id.animation_view);
        this.loadingView.setVisibility(View.GONE);
        this.trustedDeviceHelper = new BluetoothDatabase(this);
        // The database is opened here, before the first onResume starts a task that queries it.
        this.trustedDeviceHelper.open();
        this.recyclerView = (RecyclerView) findViewById(R.id.trusted_rv_data);
        // Adapter changes do not change the list's own size, so RecyclerView can skip some layout
        // passes.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        this.backButton.setOnClickListener (new TrustedDeviceBackListener (this));
        this.addButton.setOnClickListener (new AddDeviceClickListener (this));
    }

    /**
     * This runs on first display and on every return from another activity, so each visit reloads
     * the list from the database.
     */
    public void onResume() {
        super.onResume();
        new LoadTrustedDevicesTask().execute (new String[0]);
    }
}
