/*
 * Builds one of three log lines about the subsampling state, chosen by variant. It always puts the
 * caller name after the action and ends with the current tile manager key.
 */
package app.state.watch;

import androidx.compose.foundation.c_2;

import app.tile.TileManager;

import kotlin.jvm.functions.Function0;

/** Builds the log message for cleaning the tile manager, the tile decoder or an interrupted tile refresh. */
public final class TileStateMessage implements Function0 {
    public final int variant;
    public final String $caller;
    public final SubsamplingState owner;

    public TileStateMessage(String caller, SubsamplingState subsamplingState, int variant) {
        this.variant = variant;
        this.$caller = caller;
        this.owner = subsamplingState;
    }

    @Override
    public final Object invoke() {
        // For caller "X", variant 0 starts with "SubsamplingState. cleanTileManager:X. '"; the key
        // follows through c_2.r.
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("SubsamplingState. cleanTileManager:");
                sb.append(this.$caller);
                sb.append(". '");
                TileManager tileManager = this.owner.tileManager;
                // The tile manager is read when the message is built, and null is passed when
                // there is none.
                return c_2.r(sb, tileManager != null ? tileManager.key() : null, '\'');
            case 1:
                StringBuilder sb2 = new StringBuilder("SubsamplingState. cleanTileDecoder:");
                sb2.append(this.$caller);
                sb2.append(". '");
                TileManager tileManager2 = this.owner.tileManager;
                return c_2.r(sb2, tileManager2 != null ? tileManager2.key() : null, '\'');
            // Every variant other than 0 and 1 gives the interrupted refreshTiles message.
            default:
                StringBuilder sb3 = new StringBuilder("SubsamplingState. refreshTiles:");
                sb3.append(this.$caller);
                sb3.append(". interrupted, stopped. '");
                TileManager tileManager3 = this.owner.tileManager;
                return c_2.r(sb3, tileManager3 != null ? tileManager3.key() : null, '\'');
        }
    }
}
