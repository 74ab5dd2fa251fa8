/*
 * Drives a full app start under Robolectric with native drawing. Content providers are set up from
 * the package info, then the launch intent's activity is built and set up and the main looper is
 * run ahead. Any activity of this package that it started becomes the next hop. Only the last
 * activity built is reported, so a screen that starts another hands the front to the one it
 * started.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not part of the test run: starts the app from its launcher as Android
 * would (its content providers, then the launcher activity), follows each activity it starts until it rests, then prints the activity at the front with its
 * visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers (here the one that starts ProcessLifecycleOwner).
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name, so it must be on the test class
            // path or Class.forName throws.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = null;
        // Ten hops bound a chain of screens that keep starting each other; a null launch intent
        // skips the loop and leaves front null, so front.get() below throws.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("StartApp: starting " + cls.getName());
            front = Robolectric.buildActivity(cls, intent).setup();
            // Moves the paused main looper's clock ten seconds ahead and runs messages posted with
            // delays up to that, so timed starts of the next screen are recorded before next()
            // looks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = next(app);
        }
        Activity activity = front.get();
        System.out.println("StartApp: at the front: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The decor size comes from the layout done during setup(); a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // target/, so that folder must already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: window written to " + png.getPath());
    }

    /** The next activity of this app that was started, or null; other intents are printed and passed over. */
    private static Intent next(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents with no component, or for another package, are printed and dropped; intents
            // recorded after the one returned stay queued for the next call.
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                return started;
            }
            System.out.println("StartApp: the app asked for " + started);
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
