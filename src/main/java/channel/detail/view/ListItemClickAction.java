/*
 * A no-argument click handler that passes its stored directory list item to the stored callback
 * and returns Unit. Each branch value makes the same callback call.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemClickAction implements Function0 {
  public final Function1<? super DirectoryListViewItem, Unit> callback;

  public final DirectoryListViewItem item;

  public final int branch;

  public ListItemClickAction(Function1<? super DirectoryListViewItem, Unit> callback, DirectoryListViewItem item, final int branch) {
    super();
    this.branch = branch;
    this.callback = callback;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    // The callback's result is discarded, and invoke returns Unit whatever the branch.
    switch (this.branch) {
      case 0: {
        callback.invoke(this.item);
        return Unit.INSTANCE;
      }
      case 1: {
        callback.invoke(item);
        return Unit.INSTANCE;
      }
      default: {
        callback.invoke(item);
        return Unit.INSTANCE;
      }
    }
  }
}
