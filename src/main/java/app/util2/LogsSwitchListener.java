/*
 * Ignores the boolean passed to a. It reads the stored logs flag, flips it, and sets both the
 * switch and the saved preference to the flipped value, so each event toggles logging.
 */
package app.util2;

import com.bluetooth.autoconnect.headset.connecter.MainActivity;
import com.rm.rmswitch.RMSwitch;

public final class LogsSwitchListener implements RMSwitch.a {
    public final MainActivity activity;

    public LogsSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(boolean z) {
        boolean isEnabled = LogPreferences.isLogsEnabled(activity);
        activity.logSwitch.setChecked(!isEnabled);
        LogPreferences.setLogsEnabled(activity, !isEnabled);
    }
}
