/*
 * Function2 that takes a composer and re-runs one of two channel composables, passing the saved
 * view model and its change flags.
 */
package app.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 更新UI状态和重组
 */
public final class RecomposeWrapper implements Function2 {

    public final ChannelListViewModel state;
    /**
     * Change flags of the original call, reused by every invoke.
     */
    public final int changed;
    public final int kind;

    public RecomposeWrapper(ChannelListViewModel state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object flags) {
        Composer composer = (Composer) o;
        ((Number) flags).intValue();
        // Setting bit 0 before updateChangedFlags marks the re-run as forced, so the composable
        // executes rather than skipping.
        int lastIndex = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1);
        // kind 0 restarts ChannelScreen. Any other value restarts its list, DirectoryListView.
        switch (kind) {
            case 0:
                ChannelScreenKt.ChannelScreen(state, composer, lastIndex);
                break;
            default:
                ChannelScreenKt.DirectoryListView(state, composer, lastIndex);
        }
        return Unit.INSTANCE;
    }
}
