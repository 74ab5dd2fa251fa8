/*
 * Walks the user through runtime permissions in a fixed chain and opens MainActivity once they are
 * granted. onCreate first applies the saved language to both the base-context resources and the
 * application resources. It then either launches MainActivity at once, when the stored permission
 * flag is set, or waits for the grant button. The button asks for coarse and fine location.
 * PermissionCallback, NotificationPermissionCallback and NotificationResultCallback each handle
 * one step and start the next, skipping Bluetooth below API 31 and notifications below API 33.
 * Every success end point stores true through prefs.setPermission before launching MainActivity.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.bluetooth.autoconnect.headset.connecter.R;

import locale.LocaleHelper;

import locale.LocaleUtils;

import java.util.Locale;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import rating.AppPreferences;

public class Permission_Activity extends AppCompatActivity {
    public AppPreferences prefs;
    /**
     * Counts the denials seen in onRequestPermissionsResult; the second one closes the app.
     */
    public int deniedCount = 0;

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
        // The saved code is applied first to this activity's base-context resources and then to
        // the application resources with a matching layout direction, so a right-to-left code such
        // as "ar" also mirrors the layout. Both steps run before setContentView, so the layout
        // inflates in the chosen language.
        String language = prefs.getLanguage();
        Locale locale = LocaleHelper.createLocale("setLocal: ]", language, "TAG", language);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        Context applicationContext = getApplicationContext();
        Locale appLocale = LocaleUtils.forLanguage(language);
        Resources resources = applicationContext.getResources();
        Configuration appConfiguration = resources.getConfiguration();
        appConfiguration.locale = appLocale;
        appConfiguration.setLayoutDirection(appLocale);
        resources.updateConfiguration(appConfiguration, resources.getDisplayMetrics());
        setContentView(R.layout.activity_permission);

        // If permissions were already recorded, MainActivity starts at once; onCreate still goes
        // on to wire the button because there is no return here.
        if (prefs.isPermission()) {
            launchMainActivity();
        }

        TextView tvGrantPermission = findViewById(R.id.tv_grant_permission);
        // Starts the chain with the two location permissions; PermissionCallback receives the
        // result.
        tvGrantPermission.setOnClickListener(v -> {
            PermissionRequest.Builder builder = new PermissionRequest.Builder();
            builder.permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            builder.listener = new PermissionCallback();
            builder.check();
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; results for any other code are ignored.
        if (requestCode != 1) {
            return;
        }

        boolean allPermissionsGranted = true;
        // An empty grantResults leaves allPermissionsGranted true, so that case counts as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        if (allPermissionsGranted) {
            prefs.setPermission(true);
            launchMainActivity();
        } else {
            prefs.setPermission(false);
            deniedCount++;
            // After deny, tap the button, deny again, deniedCount reaches 2 and every activity in
            // the task closes.
            if (deniedCount >= 2) {
                finishAffinity();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finishAffinity();
    }

    public final void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // Location permissions result; asks for the Bluetooth permissions next on Android 12+
    public final class PermissionCallback implements PermissionListener {
        @Override
        public final void onGranted() {
            // Below API 31 the Bluetooth runtime permissions do not exist, so MainActivity opens
            // directly, and the permission is recorded as on the other paths.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                prefs.setPermission(true);
                launchMainActivity();
            } else {
                PermissionRequest.Builder builder = new PermissionRequest.Builder();
                builder.permissions = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                };
                builder.listener = new NotificationPermissionCallback(this);
                builder.check();
            }
        }

        @Override
        public final void onDenied() {
            Toast.makeText(Permission_Activity.this, "without permission not use app", Toast.LENGTH_SHORT).show();
            // A location denial closes the app through onBackPressed, which calls finishAffinity.
            onBackPressed();
        }
    }

    // Bluetooth permissions result; asks for the notification permission next on Android 13+
    public final class NotificationPermissionCallback implements PermissionListener {
        private final PermissionCallback permissionCallback;

        public NotificationPermissionCallback(PermissionCallback callback) {
            permissionCallback = callback;
        }

        @Override
        public final void onGranted() {
            // On API 33 and above the notification permission is requested next; below that the
            // chain ends successfully here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequest.Builder builder = new PermissionRequest.Builder();
                builder.permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                builder.listener = new NotificationResultCallback(this);
                builder.check();
            } else {
                prefs.setPermission(true);
                launchMainActivity();
            }
        }

        @Override
        public final void onDenied() {
            // Only a toast is shown; the user stays on this screen and can tap the button to start
            // again from the location step.
            Toast.makeText(Permission_Activity.this, "without permission not use app", Toast.LENGTH_SHORT).show();
        }
    }

    public final class NotificationResultCallback implements PermissionListener {
        private final NotificationPermissionCallback notificationPermissionCallback;

        public NotificationResultCallback(NotificationPermissionCallback callback) {
            notificationPermissionCallback = callback;
        }

        @Override
        public final void onGranted() {
            prefs.setPermission(true);
            launchMainActivity();
        }

        @Override
        public final void onDenied() {
            // Stores false, so the next onCreate does not skip this screen.
            prefs.setPermission(false);
            Toast.makeText(Permission_Activity.this, "without permission not use app", Toast.LENGTH_SHORT).show();
        }
    }

}
