package app.savedstate;

import lifecycle.LifecycleHost;

/**
 * A lifecycle host that also exposes the registry holding its saved state.
 */
public interface SavedStateOwner extends LifecycleHost {
    SavedStateRegistry getSavedStateRegistry();
}
