/*
 * Zero-argument callback that acts on the row held in selectedItemState. It reads that state when
 * invoked, not at construction, so it acts on whichever item was stored last, for example by
 * SelectItemCallback. Variant 0 sends a delete intent and every other value sends an open-file
 * intent.
 */
package app.download.ui;

import androidx.compose.runtime.MutableState;

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemDetailCallback implements Function0 {
    // 0 deletes the selected item, any other value opens its file
    public final int variant;
    public final MutableState selectedItemState;
    public final TransferViewModel handler;

    public ItemDetailCallback(MutableState selectedItemState, TransferViewModel handler, int variant) {
        this.variant = variant;
        this.selectedItemState = selectedItemState;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TaskDownloadListViewItem itemToDelete = (TaskDownloadListViewItem) this.selectedItemState.getValue();
                // If the state holds null, no intent is sent and the callback just returns.
                if (itemToDelete != null) {
                    this.handler.handleIntent(new OnDeleteClick(itemToDelete));
                }
                return Unit.INSTANCE;
            default:
                // Same null guard as the delete branch.
                TaskDownloadListViewItem itemToOpen = (TaskDownloadListViewItem) this.selectedItemState.getValue();
                if (itemToOpen != null) {
                    this.handler.handleIntent(new OnOpenFileItemClick(itemToOpen));
                }
                return Unit.INSTANCE;
        }
    }
}
