/*
 * Shows the phone's bonded Bluetooth devices in a one-column list and removes a bond on request.
 * onCreate checks that an adapter exists, that Bluetooth is on and that the GPS provider is on. A
 * missing condition sends the user to a system screen with request code 1011 or 1012, and
 * onActivityResult continues the chain until LoadPairedDevicesTask runs. The task reads the bonded
 * set off the main thread and posts it to the main-looper handler, which copies it into devices
 * and rebuilds the adapter through refreshDeviceList. loadNativeAds chooses from stored
 * preferences what fills the ad area.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PairedDevicesAdapter;

import app.ads.AdsHelper;
import app.ads.BigBannerListener;

import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Set;

import app.model.ParcelableDevice;

import q4.e_2;
import q4.f_2;
import q4.g_2;
import q4.i_2;

import toast.ToastUtils;

import app.util2.BluetoothUtils;
import app.util2.PairedBackClickListener;

/**
 * Lists bonded Bluetooth devices and lets one be unpaired.
 */
@SuppressLint("WrongConstant")
public class PairedDevice_Activity extends BaseActivity {
    /**
     * refreshDeviceList makes this visible when devices is empty and hides it otherwise.
     */
    public TextView noDataText;
    /**
     * Every refreshDeviceList call replaces this adapter, and unpairDevice tells it about each
     * removed row.
     */
    public PairedDevicesAdapter adapter;
    public RecyclerView recyclerView;
    public Animation viewPushAnimation;
    public ImageView backButton;
    public ImageView researchButton;
    public RelativeLayout addContainLayout;
    /**
     * A task's onPreExecute shows this view. The handler and onPostExecute both hide it, so it
     * goes away whichever of them runs last.
     */
    public LottieAnimationView loadingView;

    /**
     * These ad containers are looked up in loadNativeAds. When no ad is shown, addContainLayout is
     * set to wrap its height and shimmerLayout is hidden.
     */
    public FrameLayout nativeDetailLayout;
    public LinearLayout bannerNativeLayout;
    public FrameLayout shimmerLayout;
    public View includeNativeView;
    /**
     * The handler fills this from LoadPairedDevicesTask's list and the adapter reads it. Its positions must match the
     * adapter positions, because unpairDevice removes by index from both.
     */
    public final ArrayList<ParcelableDevice> devices = new ArrayList<>();

    /**
     * The handler is bound to the main looper, so the list and the views change only on the UI
     * thread while the task posts from its worker. A what-0 message carries the new list in obj,
     * and a what-99 message means reading failed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // A failure while rebuilding the list is swallowed so the loader below is
                        // still hidden. The task's list becomes the shown one here, on the main
                        // thread.
                        devices.clear();
                        devices.addAll((ArrayList<ParcelableDevice>) msg.obj);
                        PairedDevice_Activity.this.refreshDeviceList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs whether or not the rebuild threw, so the loader never stays up
                    // after a what-0 message.
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                // This code arrives when reading the bonded set threw. devices and the adapter
                // keep their previous contents.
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
     * Each run reads the bonded devices into a new list for the handler. An AsyncTask instance can execute only once, so every
     * reload creates a new task.
     */
    public final class LoadPairedDevicesTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground starts, so touching the
            // view here is allowed.
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A list of its own, so a reload does not change the shown one from this thread.
                ArrayList<ParcelableDevice> foundDevices = new ArrayList<>();
                // getDefaultAdapter() returns null on hardware without Bluetooth, and reading the
                // bonded set can throw. Both cases land in the catch below and become a what-99
                // message.
                Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                // An empty set still sends what 0 with an empty list, and refreshDeviceList then
                // shows the no-data text.
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice bluetoothDevice : pairedDevices) {
                        ParcelableDevice parcelable = new ParcelableDevice();
                        parcelable.device = bluetoothDevice ;
                        foundDevices.add (parcelable);
                    }
                }
                Handler handler = PairedDevice_Activity.this.handler;
                // The list travels in obj, and the handler casts it back to ArrayList.
                handler.sendMessage(handler.obtainMessage(0, foundDevices));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Handler handler2 = PairedDevice_Activity.this.handler;
                handler2.sendMessage(handler2.obtainMessage(99));
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            // This callback and the handler's what-0 branch both run on the main thread, in no
            // fixed order. Each one only hides the loader, so the order does not matter.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * i must be the device's position in devices and in the adapter. The entry is dropped only if
     * the reflective call returns true; false, when the system refuses, is reported as a failure.
     */
    public void unpairDevice(BluetoothDevice device, int i) {
        // Example: with devices [A, B, C] and i = 1, B is removed, C moves to index 1, and
        // notifyItemRemoved(1) updates only that row. Any exception, including a missing
        // removeBond method, skips the removal and shows the failure toast.
        try {
            // removeBond() is hidden, so it is called through reflection
            if (!(Boolean) device.getClass().getMethod("removeBond", new Class[0]).invoke(device, new Object[0])) {
                throw new IllegalStateException("removeBond refused");
            }
            devices.remove (i);
            adapter.notifyItemRemoved(i);
            ToastUtils.showSuccess (PairedDevice_Activity.this, getResources().getString(R.string.toast_unpair_success));
        } catch (Exception e) {
            ToastUtils.showError (PairedDevice_Activity.this, getResources().getString(R.string.toast_unpair_failed));
        }
    }


    /**
     * Decides what fills the ad area: a native ad, a banner or nothing. Showing an ad needs the
     * network and an ads status of "on". After that it needs either Is_Native_PairedDevice set to
     * "true" with a stored native id, or a stored Ads_Banner_PairedDevice value. A missing key
     * reads as " ", so an unconfigured install takes a branch that collapses the area. This method
     * must run after setContentView because it looks up views.
     */
    private void loadNativeAds(){

// Initialize native ad elements
            addContainLayout = (RelativeLayout) findViewById(R.id.addcontain);
            nativeDetailLayout = (FrameLayout) findViewById(R.id.native_detail_big);
            bannerNativeLayout = (LinearLayout) findViewById(R.id.banner_native);
            shimmerLayout = (FrameLayout) findViewById(R.id.fl_shimemr);
            includeNativeView = findViewById(R.id.includenative);

        if (AdsHelper.isNetworkAvailable(this)) {
            if (!AdsHelper.getAdsStatus(this).equalsIgnoreCase(" ")) {
                if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")) {
                    String getBigNative = "true";
                    try {
                        // The initial "true" survives only if reading throws. A missing key yields
                        // " ", which sends control to the banner branch.
                        SharedPreferences prefs = this.getSharedPreferences((String) null, MODE_PRIVATE);
                        getBigNative = prefs.getString("Is_Native_PairedDevice", " ");
                    } catch (Exception e) {

                    }
                    if (getBigNative.equalsIgnoreCase("true")) {
                        if (!AdsHelper.getPairedDeviceNativeId (this).equalsIgnoreCase(" ")) {

                            // After the native ad is shown, the static field is cleared and a new
                            // native load is started.
                            AdsHelper.showPairedDeviceNativeAd(this, nativeDetailLayout, shimmerLayout, bannerNativeLayout, addContainLayout);
                            AdsHelper.pairedDeviceNativeAd = null;
                            AdsHelper.preloadPairedDeviceAd(this);
                        } else {
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The container keeps its
                            // full width but shrinks to its content, and with the shimmer hidden
                            // it holds nothing, so the area collapses.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                            addContainLayout.setLayoutParams(layoutParams);
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    } else {

                        String getBigBanner = "true";
                        try {
                            SharedPreferences prefs = this.getSharedPreferences((String) null, MODE_PRIVATE);
                            // This stored banner value decides the branch: " " (unset) collapses
                            // the area like the other fallbacks.
                            getBigBanner = prefs.getString("Ads_Banner_PairedDevice", " ");
                        } catch (Exception e) {

                        }
                        if (getBigBanner.equalsIgnoreCase(" ")) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                            addContainLayout.setLayoutParams(layoutParams);
                            shimmerLayout.setVisibility(View.GONE);
                        } else {
                            Log.d("JORDANNNN", "Bignative:elseeeee ");
                            LinearLayout bigAdContainer = bannerNativeLayout;
                            RelativeLayout bigContainlayout = addContainLayout;
                            FrameLayout bigshimmerLayout = shimmerLayout;


                            i_2 mBannerView = new g_2(this);
                            mBannerView.setAdSize(f_2.k);
                            // Reads the same key as above again, and the value becomes the
                            // banner's ad unit id.
                            String AdBigBanner = "true";
                            try {
                                SharedPreferences prefs = this.getSharedPreferences((String) null, MODE_PRIVATE);
                                AdBigBanner = prefs.getString("Ads_Banner_PairedDevice", " ");
                            } catch (Exception e) {

                            }
                            mBannerView.setAdUnitId(AdBigBanner);
                            e_2.a adrequest = new e_2.a();
                            e_2 adRequest = new e_2(adrequest);
                            mBannerView.a(adRequest);
                            // The banner goes into bannerNativeLayout, and its listener is given
                            // the shimmer and container views.
                            bigAdContainer.addView(mBannerView);
                            mBannerView.setAdListener(new BigBannerListener(bigshimmerLayout, bigContainlayout));
                        }
                    }
                } else {

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                    addContainLayout.setLayoutParams(layoutParams);
                    shimmerLayout.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                addContainLayout.setLayoutParams(layoutParams);
                shimmerLayout.setVisibility(View.GONE);
            }

        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            addContainLayout.setLayoutParams (layoutParams);
            shimmerLayout.setVisibility (View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The content view must be set before loadNativeAds and the
        // findViewById calls, and loadingView must be assigned before any load task can show it.
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight (this);

        getSharedPreferences("StatusSaver", 0).edit();

        setContentView (R.layout.activity_paired_devices);

        loadNativeAds ();




        viewPushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        noDataText = (TextView) findViewById(R.id.paired_txt_no_data);
        backButton = (ImageView) findViewById(R.id.iv_back);
        researchButton = (ImageView) findViewById(R.id.iv_research);
        noDataText.setVisibility(View.GONE);
        loadingView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The loader stays hidden until a load starts, so nothing spins while the enable or
        // location prompt is open.
        loadingView.setVisibility(View.GONE);

        this.recyclerView = (RecyclerView) findViewById(R.id.paired_rv_devices);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // finish() does not return from onCreate, so the click listeners below are still attached.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported on this device", Toast.LENGTH_SHORT).show();
            finish();
        } else if (!bluetoothAdapter.isEnabled()) {
            // Bluetooth is off, so the user is asked to enable it, and onActivityResult resumes
            // with code 1011.
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1011);
        } else if (!((LocationManager) getSystemService("location")).isProviderEnabled("gps")) {
            startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1012);
        } else {
            new LoadPairedDevicesTask().execute(new String[0]);
        }
        backButton.setOnClickListener(new PairedBackClickListener(PairedDevice_Activity.this));
        researchButton.setOnClickListener(new PairedDeviceClickListener (PairedDevice_Activity.this));
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    /**
     * Result codes are not checked, so a declined prompt still moves the chain on. Example with
     * Bluetooth and GPS both off: onCreate asks with 1011. On return GPS is still off, so it asks
     * with 1012, and on that return the load runs whatever the user chose.
     */
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        boolean ready = BluetoothUtils.isReady;
        if (request == 1011) {
            if (!((LocationManager) getSystemService("location")).isProviderEnabled("gps")) {
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1012);
            } else {
                new LoadPairedDevicesTask().execute(new String[0]);
            }
        } else if (request == 1012) {
            new LoadPairedDevicesTask().execute(new String[0]);
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Each call builds a new single-column layout manager and a new adapter over devices, then
     * sets the no-data text from the list size. The handler calls it after refilling devices.
     */
    public void refreshDeviceList() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // This anonymous subclass has an empty body, so it behaves as PairedDevicesAdapter.
        adapter = new PairedDevicesAdapter (this, devices) {

        };
        recyclerView.setAdapter (adapter);
        adapter.notifyDataSetChanged();
        if (devices.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }
}
