/*
 * Empty lifecycle observer: its one ON_START handler has no body, so forwarding or dropping that
 * event changes nothing.
 */
package com.bluetooth.autoconnect.headset.connecter.Ads.appopen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle observer whose onStart AppOpenManager1_LifecycleAdapter forwards ON_START to. Nothing
 * registers it: MyApplication.onMoveToForeground does the app-open work, so onStart has none.
 */
public class AppOpenManager implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }
}
