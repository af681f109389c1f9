/*
 * Replays an episode item composable for a captured PreviewListItem and click callback when
 * Compose restarts its scope. Kind 0 calls the PlayerEpisodeViews version, and any other kind
 * calls the CustomVideoPlayerViewKt version.
 */
package app.compose.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.media.config.CustomVideoPlayerViewKt;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PreviewListItemLambda implements Function2 {
    // Selects which item composable this restart lambda calls again.
    public final int kind;
    public final PreviewListItem item;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Parameters arrive as item, callback, flags and kind, with kind last.
     */
    public PreviewListItemLambda(PreviewListItem previewListItem, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.item = previewListItem;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        // The changed argument that follows is unboxed and ignored. A non-Integer value throws.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0:
                {
                    // The captured flags are reused with bit 0 set.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PlayerEpisodeViews.EpisodeItem(item, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Covers every kind except 0, negative values included.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    CustomVideoPlayerViewKt.EpisodeItem(item, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
