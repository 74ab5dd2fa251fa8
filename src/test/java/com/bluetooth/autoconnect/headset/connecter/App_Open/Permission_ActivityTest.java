/*
 * Exercises the permission gate. The grant button goes straight home when every permission is
 * already held; otherwise it starts PermissionRequestActivity, whose result callback decides the
 * outcome. A grant sets isPermission in the activity's prefs and opens MainActivity, and any later
 * launch of the gate forwards home at once; a denial toasts, finishes the gate and records
 * nothing. The third test calls the inner PermissionCallback directly with SDK_INT forced to 30 to
 * reach the pre-API-31 path.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import permissions.PermissionRequest;
import permissions.PermissionRequestActivity;

@RunWith(RobolectricTestRunner.class)
public class Permission_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void allGrantedOpensHomeAndIsRecorded() {
        // All five permissions are granted up front, so the click needs no request screen and home
        // is the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        activity.findViewById(R.id.tv_grant_permission).performClick();
        assertTrue(activity.prefs.isPermission());
        assertEquals(MainActivity.class.getName(), next());

        Robolectric.buildActivity(Permission_Activity.class).setup();
        assertEquals(MainActivity.class.getName(), next()); // recorded: the gate lets the user through at once
    }

    @Test
    public void deniedLocationShowsWhyAndCloses() {
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        activity.findViewById(R.id.tv_grant_permission).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());

        // The request activity is built from the captured intent so it receives the same
        // permissions extra; -1 is PackageManager.PERMISSION_DENIED, given here for two entries.
        Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get()
                .onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, request.getStringArrayExtra("permissions"), new int[]{-1, -1});
        assertEquals("without permission not use app", ShadowToast.getTextOfLatestToast());
        // The gate finishes itself after the toast instead of moving on.
        assertTrue(activity.isFinishing());
        assertFalse(activity.prefs.isPermission());
    }

    @Test
    public void locationGrantedBelowApi31IsRecorded() {
        Permission_Activity activity = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field patched by reflection; the finally block restores it so
        // later tests in the same JVM see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            activity.new PermissionCallback().onGranted();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(activity.prefs.isPermission());
        assertEquals(MainActivity.class.getName(), next());
    }
}
