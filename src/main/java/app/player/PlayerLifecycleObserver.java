/*
 * Keeps one back-stack entry's presence in a shared snapshot list in step with lifecycle events.
 * ON_START adds the entry if it is absent and ON_STOP removes it. With addAlways set, every event
 * first adds the entry if it is absent.
 */
package app.player;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.navigation.NavBackStackEntry;

import java.util.List;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final boolean addAlways;
    public final SnapshotStateList entries;
    public final NavBackStackEntry entry;

    public PlayerLifecycleObserver(SnapshotStateList entries, NavBackStackEntry entry, boolean addAlways) {
        this.addAlways = addAlways;
        this.entries = entries;
        this.entry = entry;
    }

    // Keeps the entry in the list while its lifecycle is started.
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        NavBackStackEntry navBackStackEntry = this.entry;
        boolean addAlways = this.addAlways;
        List list = this.entries;

        // The contains checks keep the entry in the list at most once. With addAlways set, an
        // ON_STOP event adds the entry and then removes it in the same call, so it ends up absent.
        if (addAlways && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }

        if (event == Lifecycle.Event.ON_START && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }

        // remove does nothing when the entry is not in the list, so a repeated ON_STOP does no
        // harm.
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(navBackStackEntry);
        }
    }
}
