package e6;

import android.os.Bundle;

/**
 * Stand-in for a Firebase Analytics internal (the task that logs one event), as this app's code
 * calls it: records nothing.
 */
public final class x1_2 {
    public x1_2(g2_2 recorder, String origin, String name, Bundle params, boolean fromApp) {
    }
}
