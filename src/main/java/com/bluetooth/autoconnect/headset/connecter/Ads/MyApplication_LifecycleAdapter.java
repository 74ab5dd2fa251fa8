package com.bluetooth.autoconnect.headset.connecter.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final MyApplication application;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.application = myApplication;
    }

    /**
     * Only ON_START reaches onMoveToForeground; calls with onAny set are ignored. With a logger,
     * the call runs only if logger.approveCall("onMoveToForeground", 1) returns true.
     */
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onMoveToForeground", 1))) {
            this.application.onMoveToForeground();
        }
    }
}
