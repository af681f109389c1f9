/*
 * Builds, on demand, a log line about resetting the subsampling state's preferred tile size. It
 * holds the old and new sizes and the check flag from construction, and it writes the tile manager
 * key.
 */
package app.state.watch;

import androidx.compose.foundation.c_2;

import size.SizeFormatter;
import app.tile.TileManager;

import kotlin.jvm.functions.Function0;

public final class PreferredTileSizeMessage implements Function0 {
    /**
     * The two sizes are packed longs, and each is turned into text by SizeFormatter.format.
     */
    public final long $oldPreferredTileSize;
    public final long $preferredTileSize;
    public final boolean $checkVisibilityChange;
    public final SubsamplingState this$0;

    public PreferredTileSizeMessage(long oldPreferredTileSize, long preferredTileSize, boolean checkPassed, SubsamplingState subsamplingState) {
        this.$oldPreferredTileSize = oldPreferredTileSize;
        this.$preferredTileSize = preferredTileSize;
        // The constructor parameter checkPassed is stored here and appears in the message under
        // that same label.
        this.$checkVisibilityChange = checkPassed;
        this.this$0 = subsamplingState;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("SubsamplingState. reset preferredTileSize. oldPreferredTileSize=");
        sb.append((Object) SizeFormatter.format(this.$oldPreferredTileSize));
        sb.append(", newPreferredTileSize=");
        sb.append((Object) SizeFormatter.format(this.$preferredTileSize));
        sb.append(", checkPassed=");
        sb.append(this.$checkVisibilityChange);
        sb.append(". '");
        // The tile manager is read when the message is built, not at construction, so the key is
        // the current one, or null when there is no manager.
        TileManager tileManager = this.this$0.tileManager;
        return c_2.r(sb, tileManager != null ? tileManager.key() : null, '\'');
    }
}
