package com.bluetooth.autoconnect.headset.connecter.Ads;

import h1.k_2;

public class MyApplication_LifecycleAdapter implements androidx.lifecycle.b_2 {

    public final MyApplication application;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.application = myApplication;
    }

    /**
     * Only ON_START reaches onMoveToForeground; calls with onAny set are ignored. With a logger,
     * the call runs only if logger.c("onMoveToForeground") returns true.
     */
    @Override
    public final void a(androidx.lifecycle.c_2.b_2 event, boolean onAny, k_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.c_2.b_2.ON_START && (!hasLogger || logger.c("onMoveToForeground"))) {
            this.application.onMoveToForeground();
        }
    }
}
