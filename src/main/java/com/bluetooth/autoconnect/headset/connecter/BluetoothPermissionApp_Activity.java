/*
 * Lists the installed apps that request at least one of four Bluetooth permissions. onCreate
 * applies the saved language, sets up the ad area and views, and reads the installed packages with
 * their permissions into mPackageList. It then starts LoadInstalledAppsTask. The task walks that
 * list off the main thread and builds one AppInfo for each matching app, holding only its
 * Bluetooth permissions. It posts the whole list to handler as message 0, or message 99 after an
 * exception. handler runs on the main thread: it refills appList and sets a new
 * InstalledAppsAdapter, or shows noDataText when nothing matched.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.AdsHelper;
import app.adapter.InstalledAppsAdapter;
import app.model.AppInfo;
import app.model.SimpleValue;
import app.util2.BluetoothUtils;
import app.util2.PermissionBackListener;
import base.BaseActivity;
import locale.LocaleHelper;
import locale.LocaleUtils;

public class BluetoothPermissionApp_Activity extends BaseActivity
{
    /**
     * Written only inside handler, on the main thread. It is the same list instance for the
     * activity's lifetime, and each adapter is built over it.
     */
    public final ArrayList<AppInfo> appList = new ArrayList<>();

    /**
     * Filled once in onCreate. The background task reads it, so it must be set before the task is
     * executed.
     */
    public List<PackageInfo> mPackageList;

    public PackageManager packageManager;

    public TextView noDataText;

    public RecyclerView appsRecyclerView;

    public LottieAnimationView loadingAnimation;

    public ImageView backButton;
    public ImageView refreshButton;
    //Ads
    public LinearLayout bannerContainer;
    public FrameLayout shimerframe;

    /**
     * Handler responsible for handling statuses messages send to it from  running threads.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            // The handler is bound to the main looper, so the view changes below run on the UI
            // thread even though the messages come from doInBackground. Message 0 carries an
            // ArrayList of AppInfo in obj, and message 99 carries nothing.
            switch (msg.what) {
                case 0:
                    try {
                        // The task's list becomes the shown one here, on the main thread.
                        ArrayList<AppInfo> foundApps = (ArrayList<AppInfo>) msg.obj;
                        // On an empty result, appList and any adapter already set are left
                        // unchanged, and only the no-data text is shown.
                        if (foundApps.size() > 0) {
                            noDataText.setVisibility(View.GONE);
                            appList.clear();
                            appList.addAll(foundApps);
                            // A fresh adapter is set on each successful load instead of notifying
                            // the old one.
                            final InstalledAppsAdapter adapter_master = new InstalledAppsAdapter(appList);

                            appsRecyclerView.setAdapter(adapter_master);

                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                        }

                        if (loadingAnimation != null) {
                            loadingAnimation.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Sent from the task's catch block, so the spinner still goes away after a failed
                // scan.
                case 99:
                    if (loadingAnimation != null) {
                        loadingAnimation.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The slide transition is requested after finish so the closing screen animates out to the
        // left.
        finish();
        BluetoothUtils.slideInFromLeft(BluetoothPermissionApp_Activity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enter transition for this screen, requested before any layout is set.
        BluetoothUtils.slideInFromRight(BluetoothPermissionApp_Activity.this);


        // The language code is read from the "StatusSaver" preferences under "lan" and defaults to
        // "en".
        SharedPreferences sharedPreferences = getSharedPreferences("StatusSaver", MODE_PRIVATE);
        sharedPreferences.edit();
        String langCode = sharedPreferences.getString("lan","en");
        // The base context's resources get a new Configuration that holds only this locale. This
        // happens before setContentView, so the inflated layout resolves strings in the saved
        // language.
        Locale local = LocaleHelper.createLocale("setLocal: ]", langCode, "TAG",langCode);
        Configuration configuration = new Configuration();
        configuration.locale = local;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        // Apply the saved language to the application resources as well.
        Context applicationContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(langCode);
        Resources resources = applicationContext.getResources();
        Configuration appConfiguration = resources.getConfiguration();
        appConfiguration.locale = appLocale;
        appConfiguration.setLayoutDirection(appLocale);
        resources.updateConfiguration(appConfiguration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_bluetooth_permission_apps);

        //ADS
        bannerContainer = findViewById(R.id.banner_container);
        shimerframe = findViewById(R.id.fl_shimemr1);

        // The banner is requested only when the network is available, ads status is "on" and the
        // banner id is not a single space. Every other case collapses the container and hides
        // shimerframe.
        if (AdsHelper.isNetworkAvailable(this)) {
            if (AdsHelper.getAdsStatus(this).equalsIgnoreCase("on")){
                if(!AdsHelper.getCurrencyBannerId(this).equalsIgnoreCase(" ")){
                    AdsHelper.showTabBanner(this,bannerContainer,shimerframe);
                }else {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the container is full width
                    // and only as tall as its content.
                    bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                    shimerframe.setVisibility(View.GONE);
                }
            }else {
                bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
                shimerframe.setVisibility(View.GONE);
            }
        } else {
            Log.d("CASEY", "SmallBanner: elseeeeeeeeeeeeee   ");
            bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
            shimerframe.setVisibility(View.GONE);
        }

        backButton = findViewById(R.id.iv_back);
        refreshButton = findViewById(R.id.iv_refresh);
        packageManager = getPackageManager();
        // GET_PERMISSIONS is required so that each PackageInfo.requestedPermissions is filled in.
        // This package query runs on the main thread during onCreate.
        mPackageList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        noDataText = findViewById(R.id.scan_apps_txt_no_data);
        noDataText.setVisibility(View.GONE);

        loadingAnimation = findViewById(R.id.animation_view);
        // Kept hidden until onPreExecute makes it visible.
        loadingAnimation.setVisibility(View.GONE);

        appsRecyclerView = findViewById(R.id.scan_apps_rv_data);
        appsRecyclerView.setHasFixedSize(true);
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // onPreExecute runs right away on the main thread, and doInBackground then runs on
        // AsyncTask's worker.
        new LoadInstalledAppsTask().execute();

        //On Click
        backButton.setOnClickListener(new PermissionBackListener(BluetoothPermissionApp_Activity.this));

        refreshButton.setOnClickListener(new BluetoothPermissionClickListener(BluetoothPermissionApp_Activity.this));

    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    //Permission Task
    public final class LoadInstalledAppsTask extends AsyncTask<String, Void, String> {

        /**
         * Ignores its arguments and returns null. Its result is only the message posted to
         * handler.
         */
        @Override
        public final String doInBackground(String[] pArrayOfStrings) {
            try {

                ArrayList<AppInfo> foundApps = new ArrayList<>();

                // Collect every installed app that requests a Bluetooth permission
                for (PackageInfo aPackage : mPackageList) {
                    // The label falls back to "-" when getApplicationLabel gives null; otherwise
                    // it is the trimmed label.
                    String currentPkgName = "-";

                    if (null != packageManager.getApplicationLabel(aPackage.applicationInfo)) {
                        currentPkgName = packageManager.getApplicationLabel(aPackage.applicationInfo).toString();

                        if (null != currentPkgName) {
                            currentPkgName = currentPkgName.trim();
                        } else {
                            currentPkgName = "-";
                        }
                    }


                    // Package name and version are each trimmed, or replaced by "-" when null.
                    String currentPkgPackage = aPackage.packageName;

                    if (null != currentPkgPackage) {
                        currentPkgPackage = currentPkgPackage.trim();
                    } else {
                        currentPkgPackage = "-";
                    }


                    String currentPkgVersion = aPackage.versionName;
                    if (null != currentPkgVersion) {
                        currentPkgVersion = currentPkgVersion.trim();
                    } else {
                        currentPkgVersion = "-";
                    }


                    Drawable appIcon;
                    // The launcher icon of this app is used when a package has no applicationInfo.
                    if (null != aPackage.applicationInfo) {
                        appIcon = packageManager.getApplicationIcon(aPackage.applicationInfo);
                    } else {
                        appIcon = getResources().getDrawable(R.mipmap.ic_launcher);
                    }

                    long firstInstallTime = aPackage.firstInstallTime;
                    // Both times are formatted with the pattern dd-MM-yyyy HH:mm in the device's
                    // default time zone and locale.
                    String date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(firstInstallTime));

                    long lastUpdateTime = aPackage.lastUpdateTime;
                    String lU_Date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(lastUpdateTime));


                    // Permissions
                    String[] permissions = aPackage.requestedPermissions;

                    // The app is kept if any of the four names appears exactly, with
                    // case-sensitive matching, in its requested list. Packages that request no
                    // permissions have a null array and are skipped.
                    if (null != permissions &&
                        (Arrays.asList(permissions).contains("android.permission.BLUETOOTH") ||
                                Arrays.asList(permissions).contains("android.permission.BLUETOOTH_CONNECT")||
                                Arrays.asList(permissions).contains("android.permission.BLUETOOTH_ADMIN")||
                                Arrays.asList(permissions).contains("android.permission.BLUETOOTH_SCAN"))) {
                        final AppInfo appInfo = new AppInfo();

                        appInfo.appName = currentPkgName.trim();
                        appInfo.packageName = currentPkgPackage.trim();
                        appInfo.version = currentPkgVersion.trim();
                        appInfo.installedDate = date.trim();
                        appInfo.updatedDate = lU_Date.trim();
                        appInfo.icon = appIcon;

                        ArrayList<SimpleValue> permissionInfoList = new ArrayList<>();
                        // Walks the requested permissions in order and keeps each one that matches
                        // one of the four names after trimming, ignoring case. For example,
                        // INTERNET, BLUETOOTH and BLUETOOTH_SCAN yield two SimpleValue entries:
                        // BLUETOOTH and BLUETOOTH_SCAN.
                        for (String permission : permissions) {
                            permission = permission.trim();



                            if (permission.equalsIgnoreCase("android.permission.BLUETOOTH") ||
                                    permission.equalsIgnoreCase("android.permission.BLUETOOTH_CONNECT")||
                                    permission.equalsIgnoreCase("android.permission.BLUETOOTH_ADMIN")||
                                    permission.equalsIgnoreCase("android.permission.BLUETOOTH_SCAN")) {
                                final SimpleValue permissionInfo = new SimpleValue();
                                permissionInfo.value = permission;
                                permissionInfoList.add(permissionInfo);
                            }
                        }

                        appInfo.permissions = permissionInfoList;

                        foundApps.add(appInfo);
                    }
                }

                // The list is sent once, after all packages are checked, as message 0 with the
                // list in obj.
                handler.sendMessage(handler.obtainMessage(0, foundApps));

            } catch (Exception e) {

                e.printStackTrace();

                // On any exception, the apps found so far are not shown. Message 99 only hides the
                // animation.
                handler.sendMessage(handler.obtainMessage(99));
            }

            // onPostExecute receives this null and does not use it.
            return null;
        }



        @Override
        public final void onPostExecute(String pRetVal) {
            // Hides the animation whatever the outcome, just as handler does for both messages.
            if (loadingAnimation != null) {
                loadingAnimation.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before the scan starts, so the spinner is visible during the
            // work.
            if (loadingAnimation != null) {
                loadingAnimation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onProgressUpdate(Void[] pCompletionProgress) {
        }
    }
}
