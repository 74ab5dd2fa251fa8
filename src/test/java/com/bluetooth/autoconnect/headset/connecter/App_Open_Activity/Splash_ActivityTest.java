/*
 * Checks the splash screen's routing and its startup network request. launch() builds a new
 * splash, drains the main looper, requires the splash to be finishing and returns the screen it
 * started. Stored flags decide that screen, checked in order: BOOLEAN_KEY in IsFirst_Time, then
 * IsGuide in StatusSaver, then IsPermission. The last test runs a local HttpServer at the host and
 * port from the startup_package_url resource and records the method and body of the request the
 * splash sends.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open_Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Language_Activity;
import com.bluetooth.autoconnect.headset.connecter.App_Open.Permission_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the splash, runs the looper until it rests and returns the screen it opened. */
    private String launch() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunStoresTheConfigAndOpensTheLanguageScreen() {
        assertEquals(Language_Activity.class.getName(), launch());
        // The first launch leaves ads_Status set to on in the config preferences.
        assertEquals("on", app.getSharedPreferences((String) null, 0).getString("ads_Status", null));
    }

    @Test
    public void laterRunsOpenTheGuideThenThePermissionScreenThenHome() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        // Offline: no config is fetched, so with nothing stored the language and guide are passed over.
        assertEquals(Permission_Activity.class.getName(), launch());
        // Nothing at all was written to the config file while offline.
        assertTrue(app.getSharedPreferences((String) null, 0).getAll().isEmpty());
        shadowOf(cm).setDefaultNetworkActive(true);

        // BOOLEAN_KEY false marks the first run done and moves routing on to the guide; each later
        // write clears one more step.
        app.getSharedPreferences("IsFirst_Time", 0).edit().putBoolean("BOOLEAN_KEY", false).commit();
        assertEquals(Guide_Activity.class.getName(), launch());
        app.getSharedPreferences("StatusSaver", 0).edit().putBoolean("IsGuide", false).commit();
        assertEquals(Permission_Activity.class.getName(), launch());
        app.getSharedPreferences("StatusSaver", 0).edit().putBoolean("IsPermission", true).commit();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void packageRequestIsPostedWithThePackageName() throws Exception {
        Uri url = Uri.parse(app.getString(R.string.startup_package_url));
        // The request must target the loopback address, or the server below would never receive
        // it.
        assertEquals("127.0.0.1", url.getHost());
        // got is written on the server's handler thread and read after the latch; the latch's
        // countDown/await pairing makes those writes visible to this thread.
        String[] got = new String[2];
        CountDownLatch received = new CountDownLatch(1);
        // Backlog 0 takes the system default; the port comes from the URL, so the resource must
        // name one explicitly.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            got[0] = exchange.getRequestMethod();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                got[1] = body.toString(StandardCharsets.UTF_8.name());
            }
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        try {
            Robolectric.buildActivity(Splash_Activity.class).setup();
            // setup only starts the request; the latch waits up to five seconds for it to reach
            // the server thread.
            assertTrue(received.await(5, TimeUnit.SECONDS));
        } finally {
            // Stopping with zero delay frees the port even when the wait fails.
            server.stop(0);
        }
        assertEquals("POST", got[0]);
        // Volley ends each form field with '&'.
        assertArrayEquals(new String[] {"packagename=" + app.getPackageName()}, got[1].split("&"));
    }
}
