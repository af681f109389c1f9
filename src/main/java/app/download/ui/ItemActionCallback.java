/*
 * Zero-argument callback that turns a tap on a download row into an intent for TransferViewModel.
 * The intent is chosen by the variant fixed at construction: pause, start or item click, each
 * wrapping the row's item. One class serves several buttons, and the same object can be invoked
 * any number of times, building a fresh intent on each call.
 */
package app.download.ui;

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemActionCallback implements Function0 {
    // 0 and 3 pause, 1 and 4 start, any other value opens the item
    public final int variant;
    public final TransferViewModel handler;
    public final TaskDownloadListViewItem item;

    public ItemActionCallback(TransferViewModel handler, TaskDownloadListViewItem item, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 3 and 4 repeat variants 0 and 1. Every value outside 0 to 4, negatives
        // included, falls through to the item click.
        switch (this.variant) {
            case 0:
                this.handler.handleIntent(new OnPauseClick(this.item));
                return Unit.INSTANCE;
            case 1:
                this.handler.handleIntent(new OnStartClick(this.item));
                return Unit.INSTANCE;
            case 2:
                this.handler.handleIntent(new OnItemClick(this.item));
                return Unit.INSTANCE;
            case 3:
                this.handler.handleIntent(new OnPauseClick(this.item));
                return Unit.INSTANCE;
            case 4:
                this.handler.handleIntent(new OnStartClick(this.item));
                return Unit.INSTANCE;
            default:
                this.handler.handleIntent(new OnItemClick(this.item));
                return Unit.INSTANCE;
        }
    }
}
