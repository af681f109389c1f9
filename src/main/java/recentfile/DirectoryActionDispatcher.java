/*
 * Click handler for the recent-file view model: kind 0 sends the UpdateHideStatus singleton to
 * handleIntent, and any other kind sends RefreshDirectoryList.
 */
package recentfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectoryActionDispatcher implements Function0 {
    public final RecentFileViewModel dispatcher;
    public final int kind;

    /**
     * kind is fixed per instance, so one dispatcher object sends the same intent every time.
     */
    public DirectoryActionDispatcher(RecentFileViewModel dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                UpdateHideStatus action = UpdateHideStatus.instance;
                this.dispatcher.handleIntent(action);
                return Unit.INSTANCE;
            }
            default: {
                RefreshDirectoryList action = RefreshDirectoryList.instance;
                this.dispatcher.handleIntent(action);
                return Unit.INSTANCE;
            }
        }
    }
}
