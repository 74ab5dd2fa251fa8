/*
 * Robolectric test of MyApplication's app-open ad on a return to the foreground. With ads on and
 * an app-open id set, sending the process to the background and back makes the manager try a load,
 * which never fills. It checks that the failed load clears the stored id and leaves the manager
 * idle, with no activity started and no dialog shown.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void returnToTheForegroundTriesAnAppOpenAdAndShowsNothing() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences config = app.getSharedPreferences((String) null, 0);
        // commit writes synchronously, so the values are in place before any activity starts.
        config.edit().putString("ads_Status", "on").putString("Ads1_AppOpen", "app-open").commit();
        // Robolectric makes a new Application for each test but keeps the process lifecycle (static):
        // drop the observers that earlier tests' applications left on it.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        FastSafeIterableMap<LifecycleObserver, ?> observers = ReflectionHelpers.getField(registry, "mObserverMap");
        for (Map.Entry<LifecycleObserver, ?> observer : observers) {
            if (observer.getKey() != app) {
                registry.removeObserver(observer.getKey());
            }
        }
        // Android starts this provider (from lifecycle-process) before any activity; Robolectric installs none.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup runs create, start and resume, moving the process lifecycle to resumed.
        ActivityController<Guide_Activity> screen = Robolectric.buildActivity(Guide_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop();
        // ProcessLifecycleOwner delays its pause and stop events after the last activity stops, so
        // the clock moves a second for ON_STOP to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A load tried on the first start may already have failed and cleared the id, so it is put
        // back before the return to the foreground.
        config.edit().putString("Ads1_AppOpen", "app-open").commit();

        // Restarting the activity moves the process back to the foreground, the point where
        // MyApplication tries the app-open ad.
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in never fills: the failed load clears the id, and nothing is shown.
        assertEquals("", config.getString("Ads1_AppOpen", null));
        assertNull(app.appOpenAdManager.appOpenAd);
        assertFalse(app.appOpenAdManager.isLoadingAd);
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // Back in the background, so the process lifecycle (static) is left stopped for other tests.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
