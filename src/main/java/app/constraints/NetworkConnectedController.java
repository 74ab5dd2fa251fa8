package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import g2.i_2;
import p2.p_2;

public final class NetworkConnectedController extends ConstraintController<l2.b_2> {
    public NetworkConnectedController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.e_2) n2.g_2.a(context, taskExecutor).q);
    }

    /**
     * Matches only work specs whose required network type is exactly CONNECTED.
     */
    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        return workSpec.j.a == i_2.CONNECTED;
    }

    /**
     * From API 26 both a and b must be true; below that only a is checked.
     */
    @Override
    public final boolean isConstrained(@NonNull l2.b_2 networkState) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? !networkState.a || !networkState.b
                : !networkState.a;
    }
}
