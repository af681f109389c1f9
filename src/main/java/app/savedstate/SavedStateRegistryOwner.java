package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * A lifecycle owner that also exposes its saved-state registry.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    /**
     * Returns the {@link SavedStateRegistry} associated with this SavedStateRegistryOwner.
     */
    SavedStateRegistry getSavedStateRegistry();
}
