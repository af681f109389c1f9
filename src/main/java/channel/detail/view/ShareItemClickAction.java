/*
 * A no-argument click handler that hands its stored share operation item to the one-argument
 * callback and returns Unit, whatever branch number it holds.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.views.ShareOperationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShareItemClickAction implements Function0 {
  public final Function1 callback;

  public final ShareOperationItem shareItem;

  public final int branch;

  public ShareItemClickAction(Function1 callback, ShareOperationItem shareItem, final int branch) {
    super();
    this.branch = branch;
    this.callback = callback;
    this.shareItem = shareItem;
  }

  @Override
  public final Object invoke() {
    // The callback's return value is discarded, and invoke always returns Unit.
    switch (branch) {
      case 0: {
        callback.invoke(shareItem);
        return Unit.INSTANCE;
      }
      case 1: {
        callback.invoke(shareItem);
        return Unit.INSTANCE;
      }
      case 2: {
        callback.invoke(shareItem);
        return Unit.INSTANCE;
      }
      default: {
        callback.invoke(shareItem);
        return Unit.INSTANCE;
      }
    }
  }
}
