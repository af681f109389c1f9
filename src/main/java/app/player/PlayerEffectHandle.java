/*
 * The result of an effect tied to one back-stack entry. When the effect leaves composition,
 * dispose marks the entry complete in the navigator's state and then removes it from the shared
 * snapshot list.
 */
package app.player;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.navigation.Navigator;
import app.navigation.NavBackStackEntry;

public final class PlayerEffectHandle implements DisposableEffectResult {
    public final BotUiState owner;
    public final NavBackStackEntry entry;
    public final SnapshotStateList entries;

    public PlayerEffectHandle(BotUiState owner, NavBackStackEntry entry, SnapshotStateList entries) {
        this.owner = owner;
        this.entry = entry;
        this.entries = entries;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The owner is used through its Navigator type, so BotUiState has to be a Navigator.
        Navigator navigator = this.owner;
        NavBackStackEntry navBackStackEntry = this.entry;
        // Completion is reported before the entry is removed from the list.
        navigator.getState().complete(navBackStackEntry);
        this.entries.remove(navBackStackEntry);
    }
}
