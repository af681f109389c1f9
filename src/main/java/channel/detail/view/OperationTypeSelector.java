/*
 * Maps an integer index to the operation type of the share item at that position in the stored
 * list.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.views.ShareOperationItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class OperationTypeSelector implements Function1 {
  public final int branch;

  /**
   * The list is stored by reference, so later changes the caller makes to it show up in later
   * lookups.
   */
  public final ArrayList androidModelsViewsShareOperationItem;

  public OperationTypeSelector(ArrayList<ShareOperationItem> shareOperationItems, int i) {
    super();
    this.branch = i;
    this.androidModelsViewsShareOperationItem = shareOperationItems;
  }

  @Override
  public final Object invoke(Object p1) {
    // p1 must be a boxed Integer within the list's bounds; index 1 returns the second item's type.
    // A null p1 fails on unboxing, and an out-of-range index throws from get.
    switch (this.branch) {
      case 0:
        return (((ShareOperationItem) this.androidModelsViewsShareOperationItem.get(((Integer) p1).intValue())).getOperationType());
      case 1:
        return (((ShareOperationItem) this.androidModelsViewsShareOperationItem.get(((Integer) p1).intValue())).getOperationType());
      case 2:
        return (((ShareOperationItem) this.androidModelsViewsShareOperationItem.get(((Integer) p1).intValue())).getOperationType());
      default:
        return (((ShareOperationItem) this.androidModelsViewsShareOperationItem.get(((Integer) p1).intValue())).getOperationType());
    }
  }
}
