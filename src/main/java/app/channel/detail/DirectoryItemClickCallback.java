/*
 * Click handler bound to one list item and one view model. Each invoke wraps the item in a new
 * OnItemClick intent and passes it to handleIntent. For variants 0 and 1 it first records a
 * recent-list file click with the analytics tracker.
 */
package app.channel.detail;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectoryItemClickCallback implements Function0 {
    public final int variant;
    public final DirectoryViewModel viewModel;
    public final DirectoryListViewItem item;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 differ from the default only by the analytics call. Any other variant,
        // such as 2, dispatches without logging.
        switch (this.variant) {
            case 0:
                AnalyticsTracker.INSTANCE.logRecentListFileClick();
                OnItemClick onItemClick = new OnItemClick(this.item);
                this.viewModel.handleIntent(onItemClick);
                return Unit.INSTANCE;
            case 1:
                AnalyticsTracker.INSTANCE.logRecentListFileClick();
                OnItemClick onItemClick2 = new OnItemClick(this.item);
                this.viewModel.handleIntent(onItemClick2);
                return Unit.INSTANCE;
            default:
                OnItemClick onItemClick3 = new OnItemClick(this.item);
                this.viewModel.handleIntent(onItemClick3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The item is kept as given and is wrapped in every OnItemClick this callback creates.
     */
    public DirectoryItemClickCallback(DirectoryViewModel directoryViewModel, DirectoryListViewItem directoryListViewItem, int variant) {
        this.variant = variant;
        this.viewModel = directoryViewModel;
        this.item = directoryListViewItem;
    }
}
