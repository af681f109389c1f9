/*
 * Function2 for the recent-file screens that takes a composer: kind 0 re-runs DirectoryListView
 * and any other kind re-runs RecentFileScreen, each with the saved view model.
 */
package recentfile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DirectoryRecomposeWrapper implements Function2 {
    public final RecentFileViewModel dispatcher;
    /**
     * Change flags of the original call, replayed on each invoke.
     */
    public final int changed;
    public final int kind;

    public DirectoryRecomposeWrapper(RecentFileViewModel dispatcher, int changed, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;

        this.changed = changed;
    }

    public final Object invoke(Object composerObject, Object flags) {
        Composer composer = (Composer) composerObject;
        ((Number) flags).intValue();
        // Bit 0 is ORed into the saved flags before updateChangedFlags, forcing the re-run to
        // execute instead of skipping.
        int lastIndex = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind) {
            case 0:
                RecentFileScreensKt.DirectoryListView(this.dispatcher, composer, lastIndex);
                break;
            default:
                RecentFileScreensKt.RecentFileScreen(this.dispatcher, composer, lastIndex);
        }
        return Unit.INSTANCE;
    }
}
