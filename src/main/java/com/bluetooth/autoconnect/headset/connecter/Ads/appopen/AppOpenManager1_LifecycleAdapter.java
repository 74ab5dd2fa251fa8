/*
 * Passes lifecycle events from an observed owner on to the wrapped AppOpenManager. Only ON_START
 * reaches it, as a call to its onStart method, and every other event is dropped.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads.appopen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager1_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Set once in the constructor. Every forwarded call goes to this one instance.
     */
    public final AppOpenManager appOpenManager;

    public AppOpenManager1_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored. With a logger, onStart runs only when
        // logger.approveCall("onStart", 1) returns true.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.appOpenManager.onStart();
            }
        }
    }
}
