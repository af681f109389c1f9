/*
 * Replays a channel composable for a ChannelViewModel. Variant 0 calls
 * ChannelJoinContent.ChannelJoinScreen and every other variant calls
 * ChannelJoinContent.DirectoryListView. Each call passes the composer and the stored flags with
 * bit 0 set, after they go through updateChangedFlags.
 */
package app.channel.join;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopeUpdateLambda implements Function2 {
    public final int $$changed;
    public final ChannelViewModel $viewModel;
    public final int variant;

    /**
     * The variant is the last argument. Values other than 0, including negatives, all select
     * DirectoryListView.
     */
    public ScopeUpdateLambda(ChannelViewModel $viewModel, int $changed, int i) {
        this.variant = i;
        this.$viewModel = $viewModel;
        this.$$changed = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object $changed) {
        int $dirty;
        switch (this.variant) {
            case 0:
                // The parameter named $composer carries the Composer, and $changed carries the
                // Integer flags, which are never read.
                Composer $composer2 = (Composer) $composer;
                ((Integer) $changed).intValue();
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ChannelJoinContent.ChannelJoinScreen(this.$viewModel, $composer2, $dirty);
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) $composer;
                ((Integer) $changed).intValue();
                $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ChannelJoinContent.DirectoryListView(this.$viewModel, $composer3, $dirty);
                return Unit.INSTANCE;
        }
    }
}
