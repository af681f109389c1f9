/*
 * Zero-argument callback that selects a row. It stores item in selectedItemState and then sets
 * visibleState to true. Both variants run the same two steps.
 */
package app.download.ui;

import androidx.compose.runtime.MutableState;

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectItemCallback implements Function0 {
    public final int variant;
    public final TaskDownloadListViewItem item;
    public final MutableState visibleState;
    public final MutableState selectedItemState;

    public SelectItemCallback(TaskDownloadListViewItem item, MutableState visibleState, MutableState selectedItemState, int variant) {
        this.variant = variant;
        this.item = item;
        this.visibleState = visibleState;
        this.selectedItemState = selectedItemState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The item is stored before visibility turns on. So when visibleState becomes
                // true, selectedItemState already holds this item, which is the value
                // ItemDetailCallback reads.
                this.selectedItemState.setValue(this.item);
                this.visibleState.setValue(true);
                return Unit.INSTANCE;
            default:
                this.selectedItemState.setValue(this.item);
                this.visibleState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
