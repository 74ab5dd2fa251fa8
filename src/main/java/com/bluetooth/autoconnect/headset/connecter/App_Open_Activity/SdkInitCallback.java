/*
 * Implements b_2 by only logging a debug line when a() is called.
 */
package com.bluetooth.autoconnect.headset.connecter.App_Open_Activity;

import android.util.Log;

import v4.b_2;

public final class SdkInitCallback implements b_2 {
    @Override
    public final void a() {
        Log.d("ASD", "initilize SDk Done");

    }
}
