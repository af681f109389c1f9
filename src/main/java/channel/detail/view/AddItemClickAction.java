/*
 * Wraps a directory-add click as a no-argument function that, when invoked, passes the stored item
 * to the callback, then runs onDone and returns Unit.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.views.DirectoryAddItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddItemClickAction implements Function0 {
  public final Function1<? super DirectoryAddItem, Unit> callback;

  public final DirectoryAddItem item;

  public final Function0<Unit> onDone;

  public final int branch;

  public AddItemClickAction(Function1<? super DirectoryAddItem, Unit> callback, DirectoryAddItem item, Function0<Unit> onDone, final int branch) {
    super();
    this.branch = branch;
    this.callback = callback;
    this.item = item;
    this.onDone = onDone;
  }

  @Override
  public final Object invoke() {
    switch (branch) {
      default: {
        // The callback runs before onDone in both branches, so if the callback throws, onDone is
        // never reached.
        callback.invoke(item);
        onDone.invoke();
        return Unit.INSTANCE;
      }
      case 1: {
        callback.invoke(item);
        onDone.invoke();
        return Unit.INSTANCE;
      }
    }
  }
}
