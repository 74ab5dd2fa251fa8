package x4;

import android.os.RemoteException;

import y5.gl;
import y5.xu;

/**
 * Stand-in for a Google Mobile Ads internal (the native-ad loader builder), as this app's code
 * calls it. No ad ever fills, so the native-ad listener is never called; the loader that c()
 * builds tells the ad listener the load failed.
 */
public final class g0_2 {
    private c3_2 adListener = new c3_2();

    /** Sets the native-ad loaded listener. */
    public void z3(xu listener) {
    }

    /** Sets the ad listener. */
    public void l3(s3_2 listener) {
        this.adListener = listener;
    }

    /** Sets the native-ad options. */
    public void T3(gl options) throws RemoteException {
    }

    /** Builds the loader. */
    public b3_2 c() {
        return new b3_2(adListener);
    }
}
