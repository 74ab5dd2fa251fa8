package app.constraint;

import android.content.Context;

import app.constraints.BatteryChargingController;
import app.constraints.BatteryNotLowController;
import app.constraints.ConstraintController;
import app.constraints.NetworkConnectedController;
import app.constraints.NetworkMeteredController;
import app.constraints.NetworkNotRoamingController;
import app.constraints.NetworkUnmeteredController;
import app.constraints.StorageNotLowController;
import app.taskexecutor.TaskExecutor;
import app.trackers.ConstraintsScheduler;
import app.work.Logger;

import java.util.Collection;

/**
 * Combines seven constraint controllers and answers, for a work id, whether any of them currently
 * holds that work back. All reads and changes of controller state here happen under mLock.
 */
public final class ConstraintsTracker implements
        ConstraintController.Listener {

    public static final String TAG = Logger.makeTag("WorkConstraintsTracker");

    public final Object mLock;

    public final ConstraintsTrackerListener mListener;

    public final ConstraintController<?>[] mConstraintControllers;

    public ConstraintsTracker(Context context,
                              TaskExecutor taskExecutor,
                              ConstraintsTrackerListener listener) {
        // The controllers receive the application context rather than the caller's, so a passed-in
        // activity is not kept alive through them.
        Context appContext = context.getApplicationContext();
        mListener = listener;
        mConstraintControllers = new ConstraintController[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };

        mLock = new Object();
    }

    /**
     * Determines if a piece of work is free of constraints.
     *
     * @param workSpecId The id of the work.
     * @return {@code false} if any of the underlying {@link ConstraintController}s are currently
     * constraining this piece of work, {@code true} otherwise.
     */
    public final boolean isWorkConstrained(String workSpecId) {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                Object currentValue = controller.mCurrentValue;
                // A controller with no value yet (null) never blocks. The result is false as soon
                // as one controller blocks this id, and true otherwise; array order only changes
                // which controller is logged.
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().info(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the tracked work.
     *
     * @param workSpecs The new list of work.
     */
    public final void replaceWorkSpecs(Collection workSpecs) {
        // All listeners are detached before any work list changes and reattached only after all
        // seven controllers hold the new list, so this tracker is never hooked up mid-replace.
        synchronized (mLock) {
            // Remove listener
            for (ConstraintController constraintController : mConstraintControllers) {
                if (constraintController.mListener !=null) {
                    constraintController.mListener =null;
                    constraintController.notifyListener(null, constraintController.mCurrentValue);
                }
            }

            // Replace.
            for (ConstraintController<?> constraintController : mConstraintControllers) {
                constraintController.replace(workSpecs);
            }

            // Add back listener
            for (ConstraintController constraintController : mConstraintControllers) {
                // Only controllers not already pointing here are reattached, and each is notified
                // once with its current value.
                if (constraintController.mListener !=this) {
                    constraintController.mListener =this;
                    constraintController.notifyListener(this, constraintController.mCurrentValue);
                }
            }
        }
    }

    /**
     * Clears every controller's work ids and unregisters it from its scheduler. Controllers that
     * already have no ids are skipped.
     */
    public final void reset() {
        synchronized (mLock) {
            for (ConstraintController<?> constraintController : mConstraintControllers) {
                if (!constraintController.matchingWorkSpecIds.isEmpty()) {
                    constraintController.matchingWorkSpecIds.clear();
                    ConstraintsScheduler tracker = constraintController.tracker;
                    // Stop tracking once the last listener is gone
                    synchronized (tracker.mLock) {
                        // The scheduler stops tracking only if this removal succeeded and left its
                        // listener list empty. This tracker's lock is held before the scheduler's;
                        // taking them in the opposite order elsewhere could deadlock.
                        if (tracker.mListeners.remove(constraintController) && tracker.mListeners.isEmpty()) {
                            tracker.stopTracking();
                        }
                    }
                }
            }
        }
    }


}
