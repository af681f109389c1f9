/*
 * An effect result whose dispose action depends on variant. Variant 0 does nothing. Any other
 * value releases and logs every cached ExoPlayer in GuideVideoCache, then empties the player,
 * download-state and pending-download collections.
 */
package app.player;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

import app.ads4.GuideVideoCache;
import app.lifecycle2.ServiceUtils;
import app.log.JsonLogger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PlayerReleaseEffect implements DisposableEffectResult {
    // Selects which cleanup this effect performs on dispose.
    public final int variant;

    public PlayerReleaseEffect(int variant) {
        this.variant = variant;
    }

    private final void clearState() {
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Only 0 is handled as a no-op; every other value takes the release branch.
        switch (this.variant) {
            case 0:
                break;
            default:
                {
                    Map players = GuideVideoCache.playerCache;
                    for (Map.Entry entry : (Set<Map.Entry>) players.entrySet()) {
                        String key = (String) entry.getKey();
                        ((ExoPlayer) (ExoPlayer) entry.getValue()).release();
                        // ServiceUtils.update runs once for each released player, not once per
                        // dispose.
                        ServiceUtils.update(GuideVideoCache.INSTANCE);
                        JsonLogger.log("Released player for video: " + key);
                    }
                    // The map is cleared after the loop rather than during it, so every entry is
                    // visited. With an empty cache the loop does nothing, but all three clears
                    // still run.
                    players.clear();
                    GuideVideoCache.downloadStates.clear();
                    GuideVideoCache.pendingDownloads.clear();
                    break;
                }
        }
    }
}
