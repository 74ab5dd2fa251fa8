package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import g2.i_2;
import p2.p_2;

public final class NetworkUnmeteredController extends ConstraintController<l2.b_2> {
    public NetworkUnmeteredController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.e_2) n2.g_2.a(context, taskExecutor).q);
    }

    /**
     * TEMPORARILY_UNMETERED is matched only from API 30; on older versions it is not matched by
     * this controller.
     */
    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        i_2 requiredNetworkType = workSpec.j.a;
        return requiredNetworkType == i_2.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requiredNetworkType == i_2.TEMPORARILY_UNMETERED);
    }

    /**
     * Blocked when a is false or c is true, the reverse of the c check in the metered controller.
     */
    @Override
    public final boolean isConstrained(@NonNull l2.b_2 networkState) {
        return !networkState.a || networkState.c;
    }
}
