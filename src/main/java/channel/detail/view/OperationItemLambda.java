/*
 * Restart function for an operation row composable: Compose invokes it with a Composer, and it
 * redraws the row from the stored operation item, action and changed mask. Branch 0 targets
 * DetailChannelOperations.OperationItem, and every other value targets the OperationItem in
 * app.sheet.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.DirectoryOperationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OperationItemLambda implements Function2 {
  public final DirectoryOperationItem item;

  public final Function0<Unit> action;

  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  public OperationItemLambda(DirectoryOperationItem item, Function0<Unit> action, int changed, final int branch) {
    super();
    this.branch = branch;
    this.item = item;
    this.action = action;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    switch (this.branch) {
      case 0: {
        // changed | 1 sets the low bit before the flag update, so a stored 0 goes in as 1.
        DetailChannelOperations.OperationItem(item, action,
            composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      default: {
        app.sheet.DirectoryOperationDialogKt.OperationItem(item, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
