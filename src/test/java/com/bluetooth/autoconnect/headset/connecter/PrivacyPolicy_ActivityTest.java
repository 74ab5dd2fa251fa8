/*
 * Robolectric tests for PrivacyPolicy_Activity: one checks that the web view loads the address
 * stored under "Privacy_Policy" in the default-named preferences file. The other checks that,
 * offline, nothing is loaded and back on the loading dialog dismisses it.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicy_ActivityTest {
    @Test
    public void loadsTheConfiguredAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // commit stores the address before the activity is built, so onCreate reads it.
        app.getSharedPreferences((String) null, 0).edit().putString("Privacy_Policy", "http://127.0.0.1:8080/privacy.html").commit();
        PrivacyPolicy_Activity activity = Robolectric.buildActivity(PrivacyPolicy_Activity.class).setup().get();
        assertEquals("http://127.0.0.1:8080/privacy.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineBackTakesAwayTheLoadingDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // An inactive default network makes the activity treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        PrivacyPolicy_Activity activity = Robolectric.buildActivity(PrivacyPolicy_Activity.class).setup().get();
        // Offline, the web view never loads anything.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Back pressed on the loading dialog itself must close it, since the dialog has nothing
        // else to wait for.
        loading.onBackPressed();
        assertFalse(loading.isShowing());
    }
}
