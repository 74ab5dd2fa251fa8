/*
 * Lists nearby Bluetooth devices and pairs or unpairs them, acting as the DeviceActionListener
 * that BluetoothService and DiscoveredDevicesAdapter report back to. onCreate applies the saved
 * language, wires the RecyclerView to the adapter and progress view, and builds the
 * BluetoothService around both. It then asks to enable Bluetooth, starts a scan, or clears the
 * list and stops a scan already running. Clicking a paired device opens an unpair confirmation.
 * Clicking any other device starts pairing behind a non-cancelable progress dialog that
 * PairingStateReceiver or onPairingEnded closes. Scanning stops on back and in onStop, and the
 * service is closed in onDestroy.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.DiscoveredDevicesAdapter;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Connection.RecyclerViewProgressEmptySupport;

import java.util.Locale;

import app.listener.DeviceActionListener;
import locale.LocaleUtils;
import app.bluetooth.BluetoothService;
import toast.ToastUtils;
import app.util2.BluetoothUtils;
import app.util2.DeviceConnectClickListener;
import app.util2.DialogCloseClickListener;
import app.util2.FindMyDeviceBackClickListener;

/**
 * Lists devices through DiscoveredDevicesAdapter, scans through BluetoothService, and starts pairing
 * or an unpair confirmation when a device is clicked.
 */
public class FindMyDeviceActivity extends AppCompatActivity implements DeviceActionListener<BluetoothDevice> {
    /**
     * Created in onCreate with the Bluetooth adapter and the list adapter; it scans, pairs and
     * reports through this activity's listener methods.
     */
    public BluetoothService pairingManager;
    public DiscoveredDevicesAdapter deviceAdapter;
    public TextView totalDeviceText;
    public ProgressBar progressBar;
    public RecyclerViewProgressEmptySupport recyclerView;
    public BluetoothAdapter bluetoothAdapter;
    public ImageView backImage;
    /**
     * Set by onDeviceClicked while pairing is pending; onPairingEnded nulls it,
     * dismissPairingDialog does not.
     */
    public ProgressDialog pairingDialog;
    /**
     * Holds only the most recent receiver, because each pairing attempt replaces it.
     */
    public PairingStateReceiver pairingStateReceiver;

    @Override
    public final void onPairingEnded(BluetoothDevice device) {
        // Nothing happens when no dialog is showing, so a second call does nothing.
        if (pairingDialog != null) {
            if (device.getName() == null) {
                device.getAddress();
            }
            pairingDialog.dismiss();
            pairingDialog = null;
        }
    }

    @Override
    public final void onScanUpdated() {
        RecyclerViewProgressEmptySupport recyclerViewProgressEmptySupport = this.recyclerView;
        // The progress view is hidden once results arrive, then the list's dataObserver is
        // notified directly so it reacts to the new data.
        View view = recyclerViewProgressEmptySupport.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        recyclerViewProgressEmptySupport.dataObserver.onChanged();

    }

    @Override
    public final void onDevicesCleared() {
        // Shows the progress view again while the list refills after being cleared.
        View view = this.recyclerView.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDeviceClicked(int position, BluetoothDevice device) {
        // BluetoothService decides the paired state; paired devices get a confirmation dialog
        // rather than an immediate action.
        if (this.pairingManager.isPaired(device)) {
            Dialog dialog = new Dialog(this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);
            Button button = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button button2 = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView textView = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);
            textView.setText(R.string.Unpair_Device);
            textView2.setText(R.string.unpair_sure);
            button.setText(R.string.Unpair);
            button2.setText(R.string.lbl_cancel);
            // The Yes button receives the device, its list position and the dialog; No only closes
            // the dialog.
            button.setOnClickListener(new DeviceConnectClickListener(this, device, position, dialog));
            button2.setOnClickListener(new DialogCloseClickListener(dialog));
            dialog.show();
        } else {
            boolean pairingStarted = this.pairingManager.pairDevice(device);
            // Stays empty when the device has no name or a blank one, so the messages below then
            // carry only their fixed text.
            String name = "";
            if (!device.equals("") && device.getName() != null && !device.getName().equals("")) {
                name = device.getName().trim();
            }
            // A new receiver is registered on each attempt, but only when pair() returned true. A
            // false result shows an error instead. One still registered goes in onDestroy.
            this.pairingStateReceiver = new PairingStateReceiver();
            if (pairingStarted) {
                registerReceiver(this.pairingStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
                // Indeterminate and not cancelable, so the user cannot dismiss it; it stays until
                // the receiver or onPairingEnded closes it.
                this.pairingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.lbl_pair_start) + "\n" + name + "...", true, false);
                return;
            }
            ToastUtils.showError(this, getResources().getString(R.string.Error_while_pairing_with_device) + name + "!");
        }
    }


    @Override
    public final void onBackPressed() {
        // The scan is stopped before super, then finish and the slide-out animation follow.
        BluetoothService service = this.pairingManager;
        if (service != null) {
            service.stopScan();
        }
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the entry animation starts before the language is applied.
        BluetoothUtils.slideInFromRight(this);

        SharedPreferences sh;
        sh = getSharedPreferences("StatusSaver", Context.MODE_PRIVATE); // 0 - for private mode
        sh.edit();

        String lang;
        // The language saved under "lan" (default "en") is applied twice: to the base context with
        // a fresh Configuration, and to the application resources with LocaleUtils' locale and
        // layout direction.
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

        setContentView(R.layout.activity_find_devices);
        AnimationUtils.loadAnimation(this, R.anim.view_push);

        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.recyclerView = (RecyclerViewProgressEmptySupport) findViewById(R.id.find_devices_rv_devices);
        this.totalDeviceText = (TextView) findViewById(R.id.find_devices_total_device);
        this.progressBar = (ProgressBar) findViewById(R.id.find_devices_progressBar);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The activity serves as both context and listener for the adapter.
        this.deviceAdapter = new DiscoveredDevicesAdapter(this, this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.setProgressView(this.progressBar);
        this.recyclerView.setAdapter(this.deviceAdapter);
        this.deviceAdapter.notifyDataSetChanged();
        // The service receives the same adapter instance the list shows, so its results appear in
        // this RecyclerView.
        this.pairingManager = new BluetoothService(this, this.bluetoothAdapter, this.deviceAdapter);
        this.recyclerView.setProgressView(this.progressBar);
        // With Bluetooth off, enablePending is set and the listener is told a scan started
        // before enable() is requested. No scan is started directly on this path.
        if (!this.pairingManager.adapter.isEnabled()) {
            BluetoothService bluetoothService = this.pairingManager;
            bluetoothService.enablePending = true;
            bluetoothService.receiver.listener.onEnablingBluetooth();
            bluetoothService.adapter.enable();
        } else if (!this.pairingManager.adapter.isDiscovering()) {
            this.pairingManager.startScan();
            this.totalDeviceText.setText("" + this.deviceAdapter.getItemCount());
            this.deviceAdapter.notifyDataSetChanged();
        } else {
            DiscoveredDevicesAdapter pairedDevicesAdapter = this.deviceAdapter;
            pairedDevicesAdapter.devices.clear();
            pairedDevicesAdapter.notifyDataSetChanged();
            this.pairingManager.stopScan();
        }
        this.backImage.setOnClickListener(new FindMyDeviceBackClickListener(this));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        ((BluetoothService) this.pairingManager).close();
        // There may be none, or it unregistered itself when the bond ended, so this may fail.
        try {
            unregisterReceiver(this.pairingStateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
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
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping here also ends the scan when the app goes to the background; after a back
        // press, stopScan runs twice.
        BluetoothService bluetoothService = this.pairingManager;
        if (bluetoothService != null) {
            bluetoothService.stopScan();
        }
    }


    /**
     * The dialog is dismissed but the field is kept. onDeviceSelected still sees a non-null dialog
     * afterwards.
     */
    public final void dismissPairingDialog() {
        Dialog dialog = this.pairingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Closes out one pairing attempt. It ignores missing states and BONDING, and shows a toast on
     * BONDED. For BONDED or NONE it unregisters itself and dismisses the dialog.
     */
    public final class PairingStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // -1 marks a missing extra and fails the bondState >= 0 test.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                if (bondState >= 0 && bondState != BluetoothDevice.BOND_BONDING) {
                    FindMyDeviceActivity findMyDeviceActivity = FindMyDeviceActivity.this;
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        ToastUtils.show(findMyDeviceActivity, "Device paired successfully!");
                    } else if (bondState != BluetoothDevice.BOND_NONE) {
                        return;
                    }
                    // After this self-unregister, the later unregister in onDestroy throws
                    // IllegalArgumentException, which is caught there.
                    findMyDeviceActivity.unregisterReceiver(this);
                    findMyDeviceActivity.dismissPairingDialog();
                }
            }
        }
    }
}
