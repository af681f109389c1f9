/*
 * Wraps one of four composable screen functions as a two-argument Function2, so Compose can call
 * it again with a fresh Composer. The variant fixed at construction picks the function, and the
 * stored view model and flags go to it on every call.
 */
package app.channel.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final int variant;
    public final DirectoryViewModel handler;
    public final int flags;

    public ComposableContentWrapper(DirectoryViewModel directoryViewModel, int flags, int variant) {
        this.variant = variant;
        this.handler = directoryViewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Variants 0, 1 and 2 have explicit cases. Any other value, such as 3 or -1, falls to the
        // default and renders JoinDetailChannelScreen.
        switch (variant) {
            case 0:
                // OR-ing 1 sets bit 0 of the stored flags before updateChangedFlags; for example,
                // flags 6 becomes 7, and 7 stays 7.
                DirectoryComposablesKt.DetailChannelScreen(this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                DirectoryComposablesKt.DirectoryListView(this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                JoinDetailChannelScreenKt.JoinDirectoryListView(this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                JoinDetailChannelScreenKt.JoinDetailChannelScreen(this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
