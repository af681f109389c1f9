/*
 * Restart function for a directory-add row composable: Compose calls it with a Composer, and it
 * redraws the row from the stored item, click action and changed mask. Branch 0 targets the row in
 * this package, and any other branch value targets the row in app.sheet.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.DirectoryAddItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DirectoryAddItemLambda implements Function2 {
  public final DirectoryAddItem item;

  public final Function0<Unit> action;

  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  public DirectoryAddItemLambda(DirectoryAddItem item, Function0<Unit> action, int changed, final int branch) {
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
          // ORing 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it,
          // so a stored mask of 4 goes in as 5.
          DirectoryAddDialogKt.DirectoryAddItem(this.item, this.action,
              composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
          return Unit.INSTANCE;
        }
      default: {
          app.sheet.DirectoryAddDialogKt.DirectoryAddItem(item, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
