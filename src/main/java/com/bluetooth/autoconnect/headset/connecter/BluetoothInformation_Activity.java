/*
 * Reads the default Bluetooth adapter once in onCreate and writes its name, address and enabled
 * state into three text views. Nothing refreshes them later, so turning Bluetooth on or off while
 * the screen is open leaves the old state shown. Back finishes the screen and then runs the
 * left-slide call.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import app.util2.BluetoothInfoBackListener;
import app.util2.BluetoothUtils;

/**
 * Bluetooth information screen: the local adapter's name, address and on/off state.
 */
@SuppressLint("MissingPermission")
public class BluetoothInformation_Activity extends BaseActivity {

    public ImageView backButton;
    public TextView nameText;
    public TextView addressText;
    public TextView stateText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);
        setContentView(R.layout.activity_bluetooth_information);
        this.backButton = findViewById(R.id.iv_back);
        this.nameText = findViewById(R.id.bt_info_txt_name);
        this.addressText = findViewById(R.id.bt_info_txt_address);
        this.stateText = findViewById(R.id.bt_info_txt_state);

        // A device without Bluetooth has no adapter; the texts then keep the layout's dashes.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            nameText.setText(adapter.getName());
            addressText.setText(adapter.getAddress());
            // Uses string resources for on and off rather than raw text, so the shown state
            // follows the app's language.
            stateText.setText(adapter.isEnabled() ? R.string.screens_bt_state_on : R.string.screens_bt_state_off);
        }

        this.backButton.setOnClickListener(new BluetoothInfoBackListener(this));
    }
}
