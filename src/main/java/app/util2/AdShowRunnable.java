package app.util2;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.ads.AdsHelper;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class AdShowRunnable implements Runnable {
    public final Dialog dialog;
    public final MainActivity activity;
    @Override // java.lang.Runnable
    public final void run() {
        ComponentActivity componentActivity = this.activity;
        // appOpenAd.e is called only when the STARTED check passes. The dialog is dismissed
        // either way, so it never stays over the screen.
        if (componentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AdsHelper.appOpenAd.e(componentActivity);
        }
        dialog.dismiss();
    }

    public AdShowRunnable(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
