/*
 * Stand-in for the runtime-permission library's request builder: Builder with the permissions and
 * the listener; check() checks them and asks for those not granted through
 * PermissionRequestActivity, then calls listener.onGranted() when all are granted, else
 * listener.onDenied(). REQUEST_CODE is the request code that PermissionRequestActivity asks with.
 */
package permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    public static final int REQUEST_CODE = 2001;

    public static class Builder {
        public String[] permissions;
        public PermissionListener listener;

        /** Checks the permissions and requests the missing ones. */
        public void check() {
            Context context = application();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onGranted();
                return;
            }
            Intent intent = new Intent(context, PermissionRequestActivity.class)
                    .putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                    .putExtra(PermissionRequestActivity.EXTRA_ID, PermissionRequestActivity.register(listener))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The builder is given no context, so the running application is used. */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
