/*
 * Sets up the tools hub. It inflates the layout, finds the two cards and gives each one a listener
 * built around this activity, which is how those listeners reach the screen. Entry and Back both
 * pair the screen change with a BluetoothUtils slide call.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import app.util2.AllConnectionToolsBatteryListener;
import app.util2.AllConnectionToolsEqualizerListener;
import app.util2.BluetoothUtils;
import base.BaseActivity;

/**
 * Hub screen whose two cards open the battery indicator and the Bluetooth equalizer.
 */
public class AllConnectionTools_Activity extends BaseActivity {

    public CardView batteryCard;
    public CardView equalizerCard;

    /**
     * Loaded in onCreate before either card listener exists; it is public, so code holding this
     * activity can play it.
     */
    public Animation clickAnimation;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BluetoothUtils.slideInFromRight(this);
        setContentView(R.layout.activity_all_connection_tools);
        this.clickAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        this.batteryCard = findViewById(R.id.tools_card_battery_indicator);
        this.equalizerCard = findViewById(R.id.tools_card_equalizer);

        this.batteryCard.setOnClickListener(new AllConnectionToolsBatteryListener(this));
        this.equalizerCard.setOnClickListener(new AllConnectionToolsEqualizerListener(this));
    }
}
