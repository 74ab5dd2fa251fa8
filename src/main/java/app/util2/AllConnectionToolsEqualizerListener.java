/*
 * Click handler on AllConnectionTools_Activity. It plays the click animation on the tapped view
 * and opens BluetoothEqualizer_Activity through an explicit intent. startAnimation does not block,
 * so the launch happens right away, even though the animation is still running.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.AllConnectionTools_Activity;
import com.bluetooth.autoconnect.headset.connecter.BluetoothEqualizer_Activity;

public final class AllConnectionToolsEqualizerListener implements View.OnClickListener {
    public final AllConnectionTools_Activity activity;

    public AllConnectionToolsEqualizerListener(AllConnectionTools_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(activity.clickAnimation);
        activity.startActivity(new Intent(activity, BluetoothEqualizer_Activity.class));
    }

}
