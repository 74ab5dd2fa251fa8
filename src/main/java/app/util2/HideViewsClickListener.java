/*
 * Retry handler for NearByDevice_Activity. It hides noDevicesAnimation and foundText before
 * calling startDiscovery, so neither stays visible while a new scan runs.
 */
package app.util2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

public final class HideViewsClickListener implements View.OnClickListener {
    public final NearByDevice_Activity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NearByDevice_Activity activity = this.activity;
        activity.noDevicesAnimation.setVisibility(View.GONE);
        activity.foundText.setVisibility(View.GONE);
        activity.startDiscovery();
    }
    public HideViewsClickListener(NearByDevice_Activity activity) {
        this.activity = activity;
    }
}
