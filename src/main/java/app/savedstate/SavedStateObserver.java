package app.savedstate;

import lifecycle.LifecycleHost;

import util.Validation;

/**
 * Reacts to the start and stop lifecycle events on behalf of a {@link SavedStateRegistry}.
 */
public final class SavedStateObserver implements androidx.lifecycle.d_2 {
    public final SavedStateRegistry registry;

    public SavedStateObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void d(LifecycleHost owner, androidx.lifecycle.c_2.b_2 event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        // Runs on every event, so a null registry fails even for events other than start and stop.
        Validation.checkNotNull("this$0", savedStateRegistry);
        // Only ON_START and ON_STOP are told apart; all other events fall through untouched.
        if (event == androidx.lifecycle.c_2.b_2.ON_START) {
            savedStateRegistry.getClass();
        } else if (event == androidx.lifecycle.c_2.b_2.ON_STOP) {
            savedStateRegistry.getClass();
        }
    }
}
