/*
 * Receives battery, state, progress and completion events for a remote device. The two default
 * methods fold a failure into onStateChanged with its code and a disconnect into onComplete, so
 * implementers need only the four abstract methods.
 */
package app.callback;

import app.model.RemoteDevice;

/**
 * Events of a headset battery query (HeadsetClient, forwarded by ConnectionManager). A failed
 * connection is reported as a state change carrying the failure code, and the end of a connection
 * as completion.
 */
public interface HeadsetCallback {
    void onBatteryLevel(RemoteDevice device, int level);

    void onStateChanged(RemoteDevice device, int state);

    void onComplete();

    void onProgress(RemoteDevice device, int progress);

    /** Codes: 6 no adapter, 7 adapter not on, 8 not bonded, 9 socket failure. */
    default void onConnectionFailed(RemoteDevice device, int reason) {
        onStateChanged(device, reason);
    }

    default void onDisconnected() {
        onComplete();
    }
}
