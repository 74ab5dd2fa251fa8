package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import collection.KeyValueMap;

import util.Validation;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {
    public Bundle savedState;
    public boolean restored;
    public final KeyValueMap<String, SavedStateProvider> providers = new KeyValueMap<>();
    public boolean allowingRestore;

    /**
     * Returns the bundle restored under the given key and removes it from the restored state.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        // Reading before restore is allowed throws rather than returning null, so callers can't
        // miss the ordering rule.
        if (!allowingRestore)
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());

        Bundle savedState = this.savedState;

        Bundle bundle = null;
        if (savedState != null)
            bundle = savedState.getBundle(key);

        if (savedState != null)
            savedState.remove(key);

        // When the last key is taken, the whole bundle is dropped, and later calls return null
        // without any lookup.
        if (savedState != null && !savedState.isEmpty())
            return bundle;

        this.savedState = null;
        return bundle;
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
        Validation.checkNotNull("provider", provider);
        boolean success;
        // putIfAbsent keeps the first provider; a second one under the same key is rejected, not
        // swapped in.
        if (providers.putIfAbsent(key, provider) == null)
            success = true;
        else
            success = false;

        if (!success)
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
    }

    public interface OwnerCallback {
        void onOwnerReady(SavedStateOwner owner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
