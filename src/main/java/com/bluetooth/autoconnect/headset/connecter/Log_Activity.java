/*
 * Shows the stored Bluetooth logs in a list, with the last entry returned by the database at the
 * top. On every resume, a background task reads the logs and posts them as message 0 to a handler
 * bound to the main looper; on failure it posts message 99. The handler swaps in the new list,
 * reverses it and binds a fresh adapter, or shows the no-data text, then hides the loading
 * animation. onCreate applies the saved language to both the base and application resources before
 * inflating the layout, opens the database and wires the delete and back buttons.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.adapter.LogsAdapter;
import locale.LocaleHelper;
import locale.LocaleUtils;
import app.model.LabeledStrings;
import app.preset.BluetoothDatabase;
import app.util2.BluetoothUtils;
import app.util2.ClearLogClickListener;
import app.util2.LogBackClickListener;

@SuppressLint("WrongConstant")
public class Log_Activity extends AppCompatActivity {
    public LottieAnimationView animationView;
    public static final int DEFAULT_CODE = 0;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though doInBackground
     * sends from a worker thread.
     */
    public final Log_Activity.MessageHandler handler = new Log_Activity.MessageHandler(Looper.getMainLooper());
    public BluetoothDatabase logStorage;
    /**
     * Replaced, not refilled, by each load: the handler points this field at the list the task
     * fetched.
     */
    public ArrayList<LabeledStrings> logs = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ImageView backButton;
    public ImageView deleteButton;

    /**
     * A raw AsyncTask: the result travels through the handler, not through the return value.
     * onPostExecute only hides the animation.
     */
    public final class LoadLogsTask extends AsyncTask{

        @Override
        public void onProgressUpdate(Object[] voidArr) {
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the load. The animation covers the list until the
            // handler or onPostExecute hides it.
            View view = Log_Activity.this.animationView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPostExecute(Object obj) {
            View view = Log_Activity.this.animationView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            Log_Activity log_activity = Log_Activity.this;
            try {
                ArrayList<LabeledStrings> loadedLogs = BluetoothDatabase.getLogs();
                Log_Activity.MessageHandler messageHandler = log_activity.handler;
                messageHandler.sendMessage(messageHandler.obtainMessage(0, loadedLogs));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                log_activity.handler.sendMessage(log_activity.handler.obtainMessage(99));
                return null;
            }
        }
    }

    public final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            Log_Activity activity = Log_Activity.this;
            // Code 99 only hides the animation. Any other nonzero code is ignored and leaves the
            // views untouched.
            if (what != 0) {
                if (what == 99 && Log_Activity.this.animationView != null) {
                    Log_Activity.this.animationView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            try {
                // The task's list becomes the shown one here, on the main thread.
                activity.logs.clear();
                // Unchecked cast of the task's payload. A null list would throw at size() below;
                // the catch swallows it and leaves the views as they were.
                activity.logs = (ArrayList<LabeledStrings>) message.obj;
                if (activity.logs.size() > 0) {
                    activity.noDataText.setVisibility(View.GONE);
                    // Reverses the order getLogs returns. For entries A, B, C, the list shows C,
                    // B, A.
                    Collections.reverse(activity.logs);
                    // A new adapter is built on each load rather than notifying the old one.
                    LogsAdapter adapter = new LogsAdapter(activity.logs);
                    activity.recyclerView.setAdapter(adapter);
                } else {
                    // An empty result only shows the no-data text. Any adapter bound on an earlier
                    // load is detached, so no cleared row stays listed.
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.recyclerView.setAdapter(null);
                }
                if (activity.animationView != null) {
                    activity.animationView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called explicitly, and the left-slide transition is applied after it so it
        // plays on exit.
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BluetoothUtils.slideInFromRight(this);
        // Mode 0 is private. The language code under "lan" falls back to "en" when unset.
        SharedPreferences sharedPreferences = getSharedPreferences("StatusSaver", 0);
        String language = sharedPreferences.getString("lan", "en");
        Locale locale = LocaleHelper.createLocale("setLocal: ]", language, "TAG", language);
        Configuration baseConfiguration = new Configuration();
        baseConfiguration.locale = locale;
        // The base context gets a fresh Configuration that carries only the chosen locale.
        getBaseContext().getResources()
                .updateConfiguration(baseConfiguration, getBaseContext().getResources().getDisplayMetrics());
        Context applicationContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(language);
        Resources resources = applicationContext.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        // The application resources also get the locale and its layout direction, so right-to-left
        // languages mirror the layout.
        configuration.locale = appLocale;
        configuration.setLayoutDirection(appLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Inflated only after both locale updates, so the layout's strings resolve in the saved
        // language.
        setContentView(R.layout.activity_logs);
        this.backButton = findViewById(R.id.iv_back);
        this.deleteButton = findViewById(R.id.iv_delete);
        this.noDataText = findViewById(R.id.logs_txt_no_data);
        this.noDataText.setVisibility(View.GONE);
        this.animationView = findViewById(R.id.animation_view);
        // Starts hidden. onPreExecute shows it once a load begins.
        this.animationView.setVisibility(View.GONE);
        BluetoothDatabase bluetoothDatabase = new BluetoothDatabase(this);
        this.logStorage = bluetoothDatabase;
        bluetoothDatabase.open();
        this.recyclerView = findViewById(R.id.logs_rv_data);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.deleteButton.setOnClickListener(new ClearLogClickListener(this));
        this.backButton.setOnClickListener(new LogBackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty String array is ignored by doInBackground. Loading on each resume refreshes
        // the list whenever the screen returns to the front.
        new LoadLogsTask().execute(new String[0]);
    }
}
