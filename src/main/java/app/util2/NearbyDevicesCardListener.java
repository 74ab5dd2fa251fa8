/*
 * Click listener for a card on BlueToothDevice_Activity that plays that screen's slide animation
 * on the tapped view and opens the nearby-devices screen.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BlueToothDevice_Activity;
import com.bluetooth.autoconnect.headset.connecter.NearByDevice_Activity;

public final class NearbyDevicesCardListener implements View.OnClickListener{
    /**
     * Provides the slide animation and starts the next screen; it is held for as long as the
     * listener lives.
     */
    public final BlueToothDevice_Activity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlueToothDevice_Activity activity = this.activity;
        view.startAnimation(activity.slideAnimation);
        // Opens NearByDevice_Activity right after starting the slide animation on the tapped view.
        // The animation is not awaited.
        activity.startActivity(new Intent(activity, NearByDevice_Activity.class));
    }
    public NearbyDevicesCardListener(BlueToothDevice_Activity activity) {
        // One listener per card; it keeps no state other than this activity.
        this.activity = activity;
    }
}
