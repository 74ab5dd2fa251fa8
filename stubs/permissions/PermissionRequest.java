/*
 * Stand-in for the runtime-permission library's request builder, under the names the app uses:
 * a_2 with the permissions c and the listener b; a() checks them and asks for those not granted
 * through PermissionRequestActivity, then calls b.a() when all are granted, else b.b().
 * b is the request code that PermissionRequestActivity asks with.
 */
package ca;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class a {

    public static final int b = 2001;

    public static class a_2 {
        public String[] c;
        public ba.b_2 b;

        /** Checks the permissions and requests the missing ones. */
        public void a() {
            Context context = application();
            List<String> missing = new ArrayList<>();
            for (String permission : c) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                b.a();
                return;
            }
            Intent intent = new Intent(context, PermissionRequestActivity.class)
                    .putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                    .putExtra(PermissionRequestActivity.EXTRA_ID, PermissionRequestActivity.register(b))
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
