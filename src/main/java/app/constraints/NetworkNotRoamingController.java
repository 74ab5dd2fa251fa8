package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import g2.i_2;
import p2.p_2;

public final class NetworkNotRoamingController extends ConstraintController<l2.b_2> {

    static {
        g2.h_2.e("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.e_2) n2.g_2.a(context, taskExecutor).q);
    }


    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        // Only specs that require NOT_ROAMING are tracked here.
        return workSpec.j.a == i_2.NOT_ROAMING;
    }

    /**
     * Work is blocked unless both a and d are true, on every API level.
     */
    @Override
    public final boolean isConstrained(@NonNull l2.b_2 value) {
        return !value.a || !value.d;
    }
}
