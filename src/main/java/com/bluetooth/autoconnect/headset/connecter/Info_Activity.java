/*
 * Shows the app's info screen. onCreate applies the saved language, loads the layout and displays
 * the installed version name. It also logs an analytics event and attaches click listeners to the
 * share, rate and privacy rows. Back finishes the activity with the slide-out animation.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;

import java.util.Locale;

import locale.LocaleUtils;
import app.util2.BluetoothUtils;
import app.util2.EmptyClickListener;
import app.util2.InfoClickListener;
import app.util2.NoOpClickListener;

public class Info_Activity extends Activity {

    /**
     * Rows bound in onCreate and given their click listeners there.
     */
    public RelativeLayout rate, share, privacy;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);

        SharedPreferences sh;
        sh = getSharedPreferences("StatusSaver", Context.MODE_PRIVATE); // 0 - for private mode
        sh.edit();

        String lang;
        lang = sh.getString("lan", "en");
        // load locale and set locale
        Locale locale = new Locale(lang);
        Log.d("TAG", "setLocal: " + "]" + lang);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(
                        config,
                        getBaseContext().getResources()
                                .getDisplayMetrics());

        Locale appLocale = LocaleUtils.forLanguage(lang);
        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = appLocale;
        configuration.setLayoutDirection(appLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Any exception in the setup below, such as getPackageInfo failing, is printed and the
        // remaining steps are skipped, so later rows get no listener.
        try {
            setContentView((int) R.layout.activity_info);

            this.share = (RelativeLayout) findViewById(R.id.setting_rel_share_app);
            this.rate = (RelativeLayout) findViewById(R.id.setting_rel_rate_us);
            this.privacy = (RelativeLayout) findViewById(R.id.setting_rel_privacy);

            TextView versionTxt = findViewById(R.id.setting_txt_version);
            // Flags 0 fetch the basic PackageInfo, whose versionName is shown as-is.
            versionTxt.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

            // getInstance is called before logEvent.
            Analytics.getInstance();
            Analytics.logEvent("EEA_USER");
            this.share.setOnClickListener(new EmptyClickListener());
            this.rate.setOnClickListener(new NoOpClickListener());
            RelativeLayout relativeLayout = this.privacy;
            // The privacy row's listener receives this activity.
            relativeLayout.setOnClickListener(new InfoClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }


}
