/*
 * Restart function that re-runs a download screen composable with the handler and changedFlags
 * stored at construction. Variant 0 runs TransferDownloadScreen and any other value runs
 * DownloadList. The boxed change flags passed to invoke are unboxed and then discarded.
 */
package app.download.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarRecompose implements Function2 {
    // 0 recomposes the whole screen, any other value the download list
    public final int variant;
    public final TransferViewModel handler;
    public final int changedFlags;

    public ToolbarRecompose(TransferViewModel handler, int changedFlags, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int selected = this.variant;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (selected) {
            case 0:
                // The lowest flag bit is set before updateChangedFlags, so stored flags of 0 reach
                // it as 1. The list branch does the same.
                int screenFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TransferDownloadScreenKt.TransferDownloadScreen(this.handler, composer, screenFlags);
                return Unit.INSTANCE;
            default:
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TransferDownloadScreenKt.DownloadList(this.handler, composer, listFlags);
                return Unit.INSTANCE;
        }
    }
}
