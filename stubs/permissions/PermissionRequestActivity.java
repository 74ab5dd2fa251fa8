/*
 * Part of the runtime-permission library stand-in (see PermissionRequest.java): a see-through activity that asks
 * for the permissions it is started with, then finishes and tells the listener the outcome.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_ID = "listener";

    private static final Map<Integer, PermissionListener> listeners = new HashMap<>();
    private static int nextId;

    static synchronized int register(PermissionListener listener) {
        int id = nextId++;
        listeners.put(id, listener);
        return id;
    }

    private static synchronized PermissionListener take(int id) {
        return listeners.remove(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PermissionRequest.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionRequest.REQUEST_CODE) {
            return;
        }
        // An empty result means the request was cancelled.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        PermissionListener listener = take(getIntent().getIntExtra(EXTRA_ID, -1));
        finish();
        if (listener != null) {
            if (allGranted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }
}
