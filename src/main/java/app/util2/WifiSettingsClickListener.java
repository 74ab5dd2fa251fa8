/*
 * Opens the system Wi-Fi settings screen through the "android.settings.WIFI_SETTINGS" action. If
 * no activity handles it, startActivity throws ActivityNotFoundException, and nothing here catches
 * it.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;

public final class WifiSettingsClickListener implements View.OnClickListener{
    public final MainActivity activity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent2 = new Intent("android.settings.WIFI_SETTINGS");
        this.activity.startActivity(intent2);
    }
    public WifiSettingsClickListener( MainActivity activity) {
        this.activity = activity;
    }
}
