/*
 * Lists nearby Bluetooth devices and lets the user pair an unpaired one or confirm unpairing a
 * paired one. onCreate applies the saved language, sets up the banner area from network and ad
 * settings, then creates the list adapter and hands it to a BluetoothService, which fills it. It
 * then calls startDiscovery. startDiscovery requests enabling when Bluetooth is off, and otherwise
 * toggles scanning. Pairing registers a BondStateReceiver and shows a blocking progress dialog.
 * The receiver calls cleanup once the bond settles, and onDestroy calls cleanup too before closing
 * the scanner.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.NearbyDevicesAdapter;
import app.ads.AdsHelper;
import app.bluetooth.BluetoothService;
import locale.LocaleHelper;
import app.listener.DeviceActionListener;
import locale.LocaleUtils;
import toast.ToastUtils;
import app.toast.ToastFactory;
import app.util2.BluetoothUtils;
import app.util2.DeviceActionClickListener;
import app.util2.DismissDialogAnimClickListener;
import app.util2.HideViewsClickListener;
import app.util2.NearByBackClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Connection.RecyclerViewProgressEmptySupport;

import java.util.Locale;

@SuppressLint("WrongConstant")
public class NearByDevice_Activity extends AppCompatActivity
       implements DeviceActionListener<BluetoothDevice> {

    public BluetoothService scanner;
    /**
     * Matches the bond-state broadcast action, and is used both to filter the registration and to
     * check incoming intents.
     */
    private static final String BOND_STATE =
            "android.bluetooth.device.action.BOND_STATE_CHANGED";

    // --- View Fields ---
    public ImageView backButton;
    public ImageView researchButton;
    public Animation pushAnimation;
    public LinearLayout bannerContainer;
    public FrameLayout shimmerLayout;
    public RecyclerViewProgressEmptySupport devicesList;
    public LottieAnimationView progressAnimation;
    public LottieAnimationView noDevicesAnimation;
    public TextView foundText;
    public NearbyDevicesAdapter deviceAdapter;

    // --- Logic Fields ---
    public ProgressDialog progressDialog;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Created on each pairing tap. It is set to null only after a successful unregister in
     * cleanup.
     */
    public BondStateReceiver bondReceiver;

    public final class BondStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BOND_STATE)) {
                // -1 is the fallback when the extra is absent. The negative check below discards
                // such intents.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

                // BOND_BONDING is an intermediate state, so the progress dialog stays up until the
                // bond reaches a final state.
                if (state < 0 || state == BluetoothDevice.BOND_BONDING) {
                    return;
                }
                if (state == BluetoothDevice.BOND_BONDED) {
                    ToastUtils.show(NearByDevice_Activity.this, "Device paired successfully!");
                } else if (state != BluetoothDevice.BOND_NONE) {
                    // Any state other than bonded or none returns without cleanup, leaving the
                    // dialog and receiver in place.
                    return;
                }
                // BOND_NONE(10) hoặc BOND_BONDED(12)
                cleanup();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition is applied after finish() so the exit animates to the left.
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);

        // Setup Language
        SharedPreferences sp = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        sp.edit();
        String languageToLoad = sp.getString("lan", "en");
        Locale locale = LocaleHelper.createLocale("setLocal: ]", languageToLoad, "TAG", languageToLoad);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext()
                .getResources()
                .updateConfiguration(
                        configuration, getBaseContext().getResources().getDisplayMetrics());

        Context context = getApplicationContext();
        Locale locale2 = LocaleUtils.forLanguage(languageToLoad);
        Resources resources = context.getResources();
        Configuration configuration2 = resources.getConfiguration();
        configuration2.locale = locale2;
        configuration2.setLayoutDirection(locale2);
        resources.updateConfiguration(configuration2, resources.getDisplayMetrics());

        setContentView(R.layout.activity_nearby_devices);

        // Setup Ads
        bannerContainer = findViewById(R.id.banner_container);
        shimmerLayout = findViewById(R.id.fl_shimemr1);
        RelativeLayout link = findViewById(R.id.ll_ads);
        // 0 is PackageManager.PERMISSION_GRANTED. The request is asynchronous: startDiscovery at
        // the end of onCreate does nothing until the user grants it, and
        // onRequestPermissionsResult then starts the scan.
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN")
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is what onRequestPermissionsResult checks before retrying discovery.
            ActivityCompat.requestPermissions(
                    this, new String[] {"android.permission.BLUETOOTH_SCAN"}, 1);
        }

        boolean isNetworkAvailable = AdsHelper.isNetworkAvailable(this);
        // The banner loads only when the network is up, ads are "on" and the banner id is not a
        // single space. Otherwise the container is given match-parent width and wrap-content
        // height, and the shimmer is hidden. For example, with no network the else branch at the
        // bottom runs.
        if (isNetworkAvailable) {
            if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                if (!AdsHelper.getCurrencyBannerId(this).equalsIgnoreCase(" ")) {
                    AdsHelper.showTabBanner(this, bannerContainer, shimmerLayout);
                } else {
                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    bannerContainer.setLayoutParams(params);
                    shimmerLayout.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerContainer.setLayoutParams(params);
                shimmerLayout.setVisibility(View.GONE);
            }
        } else {
            Log.d("NIKKSSS", "SmallBanner: elseeeeeeeeeeeeee   ");
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.setLayoutParams(params);
            shimmerLayout.setVisibility(View.GONE);
        }

        // Views
        backButton = findViewById(R.id.iv_back);
        researchButton = findViewById(R.id.iv_research);
        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        devicesList = findViewById(R.id.nearby_rv_devices);
        progressAnimation = findViewById(R.id.nearby_devices_progressBar);
        noDevicesAnimation = findViewById(R.id.nofound_img);
        foundText = findViewById(R.id.tv_found);

        // Logic Init
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Quan trọng: Khởi tạo Adapter trước, sau đó mới tạo Service
        deviceAdapter = new NearbyDevicesAdapter(this, this);
        if (deviceAdapter.getItemCount() > 0) {
            noDevicesAnimation.setVisibility(View.GONE);
        }
        // A grid with one span lays the devices out as a single column.
        devicesList.setLayoutManager(new GridLayoutManager(this, 1));
        // The empty-state animation starts hidden whatever the adapter holds.
        noDevicesAnimation.setVisibility(View.GONE);
        devicesList.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        // Khởi tạo Service với Adapter đã sẵn sàng
        scanner = new BluetoothService(this, bluetoothAdapter, deviceAdapter);
        // Listeners
        backButton.setOnClickListener(new NearByBackClickListener(this));
        // Back and re-search clicks go to separate listener classes that receive this activity.
        researchButton.setOnClickListener(new HideViewsClickListener(this));

        // Scan logic
        startDiscovery();
    }

    public void startDiscovery() {
        // From Android 12 on, scanning or enabling without the scan permission throws a
        // SecurityException.
        if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
            // Returns silently. The scan starts later from onRequestPermissionsResult once the
            // user grants it.
            return;
        }
        // 1. Kiểm tra nếu Bluetooth chưa bật
        if (!scanner.adapter.isEnabled()) {

            // Đánh dấu lệnh bật đang chạy
            scanner.enablePending = true;

            // The listener is told about enabling before the enable request is made.
            scanner.receiver.listener.onEnablingBluetooth();

            // Lệnh bật Bluetooth
            scanner.adapter.enable();

        } else {
            // 2. Nếu Bluetooth đã bật, bắt đầu hoặc dừng quét
            if (!scanner.adapter.isDiscovering()) {
                scanner.startScan();
                deviceAdapter.notifyDataSetChanged();
            } else {
                deviceAdapter.devices.clear();
                deviceAdapter.notifyDataSetChanged();
                scanner.stopScan();
            }
        }
    }

    /**
     * Scanner callback implementations for DeviceActionListener.
     */
    @Override
    public void onDevicesCleared() {}

    @Override
    public void onScanUpdated() {}

    @Override
    public void onPairingEnded(BluetoothDevice device) {}

    @Override
    public void onDeviceClicked(int position, BluetoothDevice device) {
        // A paired device opens a confirmation dialog. Its yes button receives the device, its
        // list position and the dialog, and its no button only dismisses the dialog.
        if (scanner.isPaired(device)) {
            Dialog dialog =
                    new Dialog(this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            Button yesBtn = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button noBtn = dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView dialogHeader = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView dialogMessage = dialog.findViewById(R.id.dialog_conform_txt_message);

            dialogHeader.setText(R.string.Unpair_Device);
            dialogMessage.setText(R.string.unpair_sure);
            yesBtn.setText(R.string.Unpair);
            noBtn.setText(R.string.lbl_cancel);

            yesBtn.setOnClickListener(new DeviceActionClickListener(this, device, position, dialog));
            noBtn.setOnClickListener(new DismissDialogAnimClickListener(this, dialog));

            dialog.show();
        } else {
            // The receiver is created whatever the result, but it is registered only when
            // pairDevice reports success.
            boolean result = scanner.pairDevice(device);
            // A null or empty name becomes "", so the messages below never contain "null".
            String name = device.getName() != null && !device.getName().equals("")
                    ? device.getName().trim()
                    : "";
            bondReceiver = new BondStateReceiver();
            // register a BroadcastReceiver to listen to bond state changes
            if (result) {
                registerReceiver(bondReceiver, new IntentFilter(BOND_STATE));

                if (!isFinishing()) {
                    // Indeterminate and not cancelable, so only cleanup dismisses it. The
                    // isFinishing check keeps it from being shown on a window that is going away.
                    progressDialog = ProgressDialog.show(
                            this, "",
                            "2131820888" + name + "...",
                            true, false
                    );
                }
            } else {
                // On failure no receiver is registered, and the toast names the device, if it has
                // a name, followed by "!".
                ToastFactory.create(
                        0,
                        this,
                        getResources().getString(R.string.Error_while_pairing_with_device)
                                + name
                                + "!")
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because onCreate requests a single permission under
        // code 1.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A pairing still pending when the screen goes is ended here, and the scan receiver goes with
     * the screen.
     */
    @Override
    public void onDestroy() {
        // cleanup runs before the scanner is closed and before super.onDestroy, while the activity
        // can still unregister its receiver.
        cleanup();
        scanner.close();
        super.onDestroy();
    }

    /**
     * Can be called more than once, from the receiver and again from onDestroy. Fields already set
     * to null are skipped.
     */
    public void cleanup() {
        // Dismiss the progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a failed dismiss still drops the reference.
                progressDialog = null;
            }
        }
        // unregister the receiver
        if (bondReceiver != null) {
            try {
                // The field is set to null only after a successful unregister. If
                // unregisterReceiver throws IllegalArgumentException, the field keeps the receiver
                // and the next cleanup tries again.
                unregisterReceiver(bondReceiver);
                bondReceiver = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
