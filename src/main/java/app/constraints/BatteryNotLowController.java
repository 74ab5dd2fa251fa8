package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import p2.p_2;

public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.b_2) n2.g_2.a(context, taskExecutor).p);
    }

    /**
     * Selects work specs whose j.d flag is set; only their ids are tracked and reported by this
     * controller.
     */
    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        return workSpec.j.d;
    }

    /**
     * A false value means constrained, so matching work is reported as met only while the value is
     * true.
     */
    @Override
    public final boolean isConstrained(@NonNull Boolean batteryNotLow) {
        return !batteryNotLow;
    }
}
