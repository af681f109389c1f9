/*
 * Selection-toggle handler bound to one list item and one view model. Invoke takes the new checked
 * state, pairs it with the item in an OnItemSelectedChange intent, and passes that to
 * handleIntent.
 */
package app.channel.detail;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DirectoryItemToggleCallback implements Function1 {
    public final int variant;
    public final DirectoryViewModel viewModel;
    public final DirectoryListViewItem item;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean selected = ((Boolean) obj).booleanValue();
                // Only variant 0 passes Boolean.TRUE as a third constructor argument. Variant 1
                // and every other value use the two-argument constructor.
                OnItemSelectedChange onItemSelectedChange = new OnItemSelectedChange(this.item, selected, Boolean.TRUE);
                this.viewModel.handleIntent(onItemSelectedChange);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean selected = ((Boolean) obj).booleanValue();
                OnItemSelectedChange onItemSelectedChange = new OnItemSelectedChange(this.item, selected);
                this.viewModel.handleIntent(onItemSelectedChange);
                return Unit.INSTANCE;
            }
            default: {
                // For example, variant 5 with argument true sends OnItemSelectedChange(item,
                // true).
                boolean selected = ((Boolean) obj).booleanValue();
                OnItemSelectedChange onItemSelectedChange = new OnItemSelectedChange(this.item, selected);
                this.viewModel.handleIntent(onItemSelectedChange);
                return Unit.INSTANCE;
            }
        }
    }

    public DirectoryItemToggleCallback(DirectoryViewModel directoryViewModel, DirectoryListViewItem directoryListViewItem, int variant) {
        this.variant = variant;
        this.viewModel = directoryViewModel;
        this.item = directoryListViewItem;
    }
}
