package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import p2.p_2;

public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(@NonNull Context context, @NonNull s2.a taskExecutor) {
        super((n2.f_2) n2.g_2.a(context, taskExecutor).r);
    }

    /**
     * Selects work specs whose j.e flag is set; only their ids are tracked and reported by this
     * controller.
     */
    @Override
    public final boolean hasConstraint(@NonNull p_2 workSpec) {
        return workSpec.j.e;
    }

    /**
     * A false value means constrained, so matching work is reported as met only while the value is
     * true.
     */
    @Override
    public final boolean isConstrained(@NonNull Boolean isStorageNotLow) {
        return !isStorageNotLow;
    }
}
