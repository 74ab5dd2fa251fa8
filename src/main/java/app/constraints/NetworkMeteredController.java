package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import g2.i_2;
import p2.p_2;

public final class NetworkMeteredController extends ConstraintController<l2.b_2> {

    public static final String TAG = g2.h_2.e("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.e_2) n2.g_2.a(context, taskExecutor).q);
    }

    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        // Only specs that require METERED are tracked here.
        return workSpec.j.a == i_2.METERED;
    }

    /**
     * From API 26 work needs a and c both true. Below API 26 only a is checked, and a message is
     * logged on every call.
     */
    @Override
    public final boolean isConstrained(@NonNull l2.b_2 networkState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 only the connected state is checked.
            g2.h_2.c().a(TAG,
                    "Metered network constraint is not supported before API 26, only "
                            + "checking for connected state.");
            return !networkState.a;
        } else {
            return !networkState.a || !networkState.c;
        }
    }
}
