/*
 * Tests the screen that lists installed apps requesting Bluetooth permissions. install() registers
 * packages with the shadow package manager, and open() builds the screen and idles the main looper
 * so the loaded list is shown. row() finds an app's row by binding each adapter position into a
 * new holder. setUp runs AsyncTask work inline, and the refresh test swaps that for a real thread
 * to show that results reach the list only through the main looper.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPermissionApp_ActivityTest {
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The version name has spaces on both sides; the expected "Version : 2.1" shows that the
        // screen trims it.
        info.versionName = " 2.1 ";
        // Install and update times are given in epoch milliseconds. The test formats them with the
        // same "dd-MM-yyyy HH:mm" pattern to build the expected row texts.
        info.firstInstallTime = 1_600_000_000_000L;
        info.lastUpdateTime = 1_700_000_000_000L;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the package a label without needing a string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static BluetoothPermissionApp_Activity open() {
        BluetoothPermissionApp_Activity activity = Robolectric.buildActivity(BluetoothPermissionApp_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of the listed app with this package, bound as the list binds it; null when not listed. */
    private static View row(BluetoothPermissionApp_Activity activity, String packageName) {
        RecyclerView list = activity.appsRecyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Holders are created and bound by hand instead of read from laid-out children, so
            // every position can be reached without layout or scrolling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (packageName.equals(text(holder.itemView, R.id.row_installed_txt_app_package))) {
                return holder.itemView;
            }
        }
        // A null result also covers a list with no adapter, because the loop condition stops
        // before the first position.
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void appsRequestingABluetoothPermissionAreListed() {
        // Only the headset app asks for a Bluetooth permission. Its expected permissions text is
        // just "BLUETOOTH_CONNECT", so INTERNET is left out and the "android.permission." prefix
        // is dropped.
        install("com.example.headset", "Headset Pal", "android.permission.INTERNET", "android.permission.BLUETOOTH_CONNECT");
        install("com.example.camera", "Camera", "android.permission.CAMERA");
        BluetoothPermissionApp_Activity activity = open();

        View row = row(activity, "com.example.headset");
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        assertEquals("Headset Pal", text(row, R.id.row_installed_txt_app_name));
        assertEquals("Version : 2.1", text(row, R.id.row_installed_txt_app_version));
        assertEquals(format.format(new Date(1_600_000_000_000L)), text(row, R.id.row_installed_txt_installed_date));
        assertEquals(format.format(new Date(1_700_000_000_000L)), text(row, R.id.row_installed_txt_updated_date));
        assertEquals("BLUETOOTH_CONNECT", text(row, R.id.row_installed_txt_permissions));
        // The camera app requests no Bluetooth permission, so no row carries its package.
        assertEquals(null, row(activity, "com.example.camera"));
    }

    @Test
    public void refreshListsAppsInstalledSinceTheScreenOpened() {
        install("com.example.headset", "Headset Pal", "android.permission.BLUETOOTH");
        BluetoothPermissionApp_Activity activity = open();
        // The count is taken after the first load, so the later checks measure only the change the
        // refresh causes.
        int shown = activity.appsRecyclerView.getAdapter().getItemCount();
        install("com.example.speaker", "Speaker", "android.permission.BLUETOOTH_SCAN");
        // The task's own thread runs to its end before the main looper runs again.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                // An interrupt while joining becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        });

        // The click starts a new loader whose background work finishes on the joined thread, while
        // its result waits on the main looper.
        activity.findViewById(R.id.iv_refresh).performClick();
        // the shown list changes only on the main thread (RecyclerView's "Inconsistency detected")
        assertEquals(shown, activity.appsRecyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();

        // Idling delivers the result, so the speaker app installed after the screen opened now
        // appears with its BLUETOOTH_SCAN permission.
        assertEquals(shown + 1, activity.appsRecyclerView.getAdapter().getItemCount());
        assertEquals("BLUETOOTH_SCAN", text(row(activity, "com.example.speaker"), R.id.row_installed_txt_permissions));
    }

    @Test
    public void backClosesTheScreen() {
        BluetoothPermissionApp_Activity activity = open();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
