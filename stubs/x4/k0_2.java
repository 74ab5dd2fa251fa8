package x4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import y5.tf;

/**
 * Stand-in for a Google Mobile Ads internal (the app-open ad manager), as this app's code calls
 * it. No ad ever fills: A2 (load) tells the load callback set by E3, on the main looper, that the
 * load failed.
 */
public final class k0_2 {
    private tf callback;

    /** Sets the orientation. */
    public void M2(h4_2 orientation) {
    }

    /** Sets the load callback. */
    public void E3(tf callback) {
        this.callback = callback;
    }

    /** Loads an ad: reports "no fill". */
    public void A2(a4_2 request) throws RemoteException {
        final tf target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                // Always no fill, with no request; the SDK can load an ad here.
                target.a.u(q4.j_2.noFill());
            }
        });
    }
}
