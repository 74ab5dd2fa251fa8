/*
 * Opens Drawer_Activity on top of MainActivity when tapped, using a plain explicit Intent with no
 * extras or flags.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class OpenDrawerClickListener implements View.OnClickListener{
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.startActivity(new Intent(activity, Drawer_Activity.class));
    }

    public OpenDrawerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
