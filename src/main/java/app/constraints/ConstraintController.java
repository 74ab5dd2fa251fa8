package app.constraints;

import java.util.ArrayList;
import java.util.Collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import p2.p_2;

/**
 * Keeps the ids of work specs that need one constraint, follows a tracker's value and tells the
 * listener which ids are blocked or met.
 */
public abstract class ConstraintController<T> implements l2.a<T> {
    public final n2.d_2<T> tracker;
    public final ArrayList<String> matchingWorkSpecIds = new ArrayList<>();
    @Nullable
    public T currentValue;
    public Listener listener;

    public ConstraintController(@NonNull n2.d_2<T> tracker) {
        this.tracker = tracker;
    }


    /**
     * The id list is rebuilt from scratch on every call, then the controller joins or leaves the
     * tracker to match it.
     */
    public final void replace(@NonNull Collection<p_2> workSpecs) {
        matchingWorkSpecIds.clear();
        for (p_2 workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.a);
            }
        }

        if (matchingWorkSpecIds.isEmpty()) {
            // Unregister from the tracker; it stops tracking once no listener is left.
            synchronized (tracker.c) {
                // Tracking stops only when this removal empties the tracker's listener set.
                if (tracker.d.remove(this) && tracker.d.isEmpty()) {
                    tracker.d();
                }
            }
        } else {
            // Register with the tracker; the first listener reads the initial state and starts tracking.
            synchronized (tracker.c) {
                // Only a newly added controller gets the current value pushed to it; the first one
                // also reads the initial state before tracking starts.
                if (tracker.d.add(this)) {
                    if (tracker.d.size() == 1) {
                        tracker.e = tracker.a();
                        g2.h_2.c()
                                .a(n2.d_2.f,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.e));
                        tracker.c();
                    }
                    a(tracker.e);
                }
            }
        }

        // With an empty id list this returns at once, so leaving the tracker reports nothing.
        notifyListener(listener, currentValue);
    }


    public abstract boolean hasConstraint(@NonNull p_2 workSpec);


    public abstract boolean isConstrained(@NonNull T value);

    // Receives the tracker's new constraint state.
    @Override
    public final void a(@Nullable T newValue) {
        currentValue = newValue;
        notifyListener(listener, currentValue);
    }

    public final void notifyListener(Listener listener, @Nullable T value) {
        // Nothing is reported without matching ids or a listener; the value is still kept in
        // currentValue.
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }

        // A null value counts as constrained, so work is held back until the tracker has reported
        // a value.
        if (value == null || isConstrained(value)) {
            ArrayList<String> workSpecIds = matchingWorkSpecIds;
            l2.d_2 constraintsTracker = (l2.d_2) listener;
            synchronized (constraintsTracker.c) {
                l2.c_2 callback = constraintsTracker.a;
                if (callback != null) {
                    callback.c(workSpecIds);
                }
            }
        } else {
            ArrayList<String> workSpecIds = matchingWorkSpecIds;
            l2.d_2 constraintsTracker = (l2.d_2) listener;
            synchronized (constraintsTracker.c) {
                ArrayList<String> metWorkSpecIds = new ArrayList<>();
                for (String workSpecId : workSpecIds) {
                    // Only ids that constraintsTracker.a accepts are passed on as met; the others
                    // are left out of the list.
                    if (constraintsTracker.a(workSpecId)) {
                        g2.h_2.c().a(l2.d_2.d, String.format("Constraints met for %s", workSpecId));
                        metWorkSpecIds.add(workSpecId);
                    }
                }
                l2.c_2 callback = constraintsTracker.a;
                if (callback != null) {
                    callback.d(metWorkSpecIds);
                }
            }
        }
    }


    public interface Listener {

    }
}
