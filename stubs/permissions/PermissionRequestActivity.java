/*
 * Part of the runtime-permission library stand-in (see a.java): a see-through activity that asks
 * for the permissions it is started with, then finishes and tells the listener the outcome.
 */
package ca;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_ID = "listener";

    private static final Map<Integer, ba.b_2> listeners = new HashMap<>();
    private static int nextId;

    static synchronized int register(ba.b_2 listener) {
        int id = nextId++;
        listeners.put(id, listener);
        return id;
    }

    private static synchronized ba.b_2 take(int id) {
        return listeners.remove(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), a.b);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != a.b) {
            return;
        }
        // An empty result means the request was cancelled.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        ba.b_2 listener = take(getIntent().getIntExtra(EXTRA_ID, -1));
        finish();
        if (listener != null) {
            if (allGranted) {
                listener.a();
            } else {
                listener.b();
            }
        }
    }
}
