/*
 * Shows the entry screen that leads to the Bluetooth device tools. onCreate applies the language
 * saved under "lan" to the base and application resources before inflating the layout. It then
 * fills the two-part toolbar title and gives each of the three cards a click listener built with
 * this activity. openFirstTool, openSecondTool and openThirdTool start the scanning, paired-device
 * and nearby-device screens. The toolbar's up arrow and the back key both finish the activity with
 * a slide-from-left transition.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import locale.LocaleUtils;
import locale.LocaleHelper;
import app.util2.BluetoothScanClickListener;
import app.util2.BluetoothUtils;
import app.util2.NearbyDevicesCardListener;
import app.util2.PairedDevicesCardListener;
import com.bluetooth.autoconnect.headset.connecter.Find_Device.MyScanningDeviceActivity;

public class BlueToothDevice_Activity extends AppCompatActivity {

    public CardView nearbyDevicesCard;
    public CardView pairedDevicesCard;
    public CardView findDevicesCard;

    public Animation slideAnimation;
    public Animation clickAnimation;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(BlueToothDevice_Activity.this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BluetoothUtils.slideInFromRight(BlueToothDevice_Activity.this);

        // The language code defaults to "en" when "lan" is missing. It must be applied before
        // setContentView at the end of this block so the layout inflates with it.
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

        setContentView(R.layout.activity_bluetooth_devices);
        this.slideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        // Both fields point to the same Animation object, so a change made through one is seen
        // through the other.
        this.clickAnimation = this.slideAnimation;

        TextView titleStart = findViewById(R.id.toolbar_title_1);
        // The two custom title TextViews carry the header, which is why the action bar's own title
        // is turned off below.
        titleStart.setText(getResources().getString(R.string.lbl_header_bluetooth));

        TextView titleEnd = findViewById(R.id.toolbar_title_2);
        titleEnd.setText(getResources().getString(R.string.lbl_header_devices));

        Toolbar toolbar = (Toolbar) super.findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Shows the up arrow; a tap on it arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.findDevicesCard = (CardView) super.findViewById(R.id.devices_card_find_devices);
        this.pairedDevicesCard = (CardView) super.findViewById(R.id.devices_card_paired_devices);
        this.nearbyDevicesCard = (CardView) super.findViewById(R.id.devices_card_nearby_devices);

        this.findDevicesCard.setOnClickListener(new BluetoothScanClickListener(BlueToothDevice_Activity.this));
        this.pairedDevicesCard.setOnClickListener(new PairedDevicesCardListener(BlueToothDevice_Activity.this));
        this.nearbyDevicesCard.setOnClickListener(new NearbyDevicesCardListener(BlueToothDevice_Activity.this));
    }

    /**
     * The three tools in card order: scan, paired devices, nearby devices.
     */
    public final void openFirstTool() {
        startActivity(new Intent(this, MyScanningDeviceActivity.class));
    }

    public final void openSecondTool() {
        startActivity(new Intent(this, PairedDevice_Activity.class));
    }

    public final void openThirdTool() {
        startActivity(new Intent(this, NearByDevice_Activity.class));
    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // blank_menu is inflated into the action bar menu, and the superclass result is returned.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation reuses the back handling, so it also finishes with the slide transition.
        // super still runs and its result is returned for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
