package com.bluetooth.autoconnect.headset.connecter.Ads.appopen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import h1.MethodCallsLogger;

import n3.AppOpenManager;

/**
 * Forwards lifecycle events to the wrapped AppOpenManager; only ON_START is acted on.
 */
public class AppOpenManager1_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager1_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored. With a logger, onStart runs only when
        // logger.c("onStart") returns true.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.c("onStart")) {
                this.appOpenManager.onStart();
            }
        }
    }
}
