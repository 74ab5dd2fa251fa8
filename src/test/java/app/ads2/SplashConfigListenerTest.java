/*
 * Robolectric tests for SplashConfigListener. A successful fetch preloads the battery native ad by
 * Ads_Native_Battery_Inside, whatever the paired-device id is. A failed fetch saves no
 * preferences, yet still opens Permission_Activity and finishes the splash. Preloading is detected
 * by a marker in the static AdsHelper.batteryNativeAd that a failed load clears.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Splash_Activity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashConfigListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the listener on these remote values; true when it asked for the battery native ad. */
    private boolean batteryAdPreloaded(String pairedDeviceId, String batteryId) {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).create().get();
        // Ads are on and both native slots are enabled, so only the two ids differ between calls.
        Map<String, String> remote = Map.of("Ads_Status", "on", "Is_Native_PairedDevice", "true", "Ads_Native_PairedDevice", pairedDeviceId,
                "Is_Native_Battery_Inside", "true", "Ads_Native_Battery_Inside", batteryId);
        // Overriding getString feeds the listener these values without a network fetch.
        splash.remoteConfig = new FirebaseRemoteConfig() {
            @Override
            public synchronized String getString(String key) {
                return remote.getOrDefault(key, "");
            }
        };
        // Cleared so a value left by an earlier call cannot decide this one.
        AdsHelper.batteryNativeAd = null;
        // A task completed with TRUE drives the listener's success path.
        new SplashConfigListener(splash).onComplete(Tasks.forResult(Boolean.TRUE));
        // No ad fills here: a requested load fails and clears the field, so a marker put there now
        // is gone after the looper runs only when the listener asked for the ad.
        AdsHelper.batteryNativeAd = new y5.vu() {
            public String a() { return null; }
            public String b() { return null; }
            public String c() { return null; }
            public Image d() { return null; }
            public MediaContent e() { return null; }
        };
        // Runs the work posted to the main looper, including the failed ad load when one was
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        boolean requested = AdsHelper.batteryNativeAd == null;
        // Reset because the field is static and would otherwise carry into the next test.
        AdsHelper.batteryNativeAd = null;
        return requested;
    }

    @Test
    public void batteryAdIsPreloadedByTheBatteryIdNotThePairedDeviceId() {
        // " " is the no-id value of the config.
        assertTrue(batteryAdPreloaded(" ", "battery"));
        assertFalse(batteryAdPreloaded("paired", " "));
    }

    @Test
    public void failedFetchStoresNothingAndStillMovesOn() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).create().get();
        new SplashConfigListener(splash).onComplete(Tasks.forException(new IOException("offline")));
        // The null-named preferences stay empty after the failed fetch.
        assertTrue(app.getSharedPreferences((String) null, 0).getAll().isEmpty());
        assertEquals(Permission_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
