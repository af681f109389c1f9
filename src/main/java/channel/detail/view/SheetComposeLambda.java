/*
 * Restart function for five different dialog and tab composables. It stores three Object fields
 * plus a flag, a changed mask and a branch number. invoke casts the three objects to the types
 * that the branch's composable needs, then calls it with the composer and the updated flags.
 */
package channel.detail.view;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.BrowserTabItem;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class SheetComposeLambda implements Function2 {
  /**
   * first, second and third have no fixed type. The caller must store values that match the
   * branch, or the casts in invoke throw ClassCastException.
   */
  public final Object first;

  public final boolean flag;

  public final Object second;

  public final Object third;

  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  public SheetComposeLambda(Object first, boolean flag, Function0<Unit> second, Object third, int changed, final int branch) {
    super();
    this.branch = branch;
    this.first = first;
    this.flag = flag;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }

  /**
   * Fills the same fields as the other constructor but takes its parameters in a different order
   * and with different declared types, typing second as Object and third as a Kotlin Function.
   */
  public SheetComposeLambda(boolean flag, Object first, Object second, Function third, int changed, final int branch) {
    super();
    this.branch = branch;
    this.flag = flag;
    this.first = first;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.branch) {
      case 0: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Branch 0 expects first to be a List, second a Modifier and third a Function1.
        DetailChannelOperations.OperationDialog(flag, (List) first,
            (Modifier) second, (Function1) third, composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Branch 1 expects AppColors in first and Function0 callbacks in second and third.
        app.dialog.DeleteConfirmationDialogKt.DeleteConfirmationDialog(flag, (AppColors) first,
            (Function0<Unit>) second, (Function0<Unit>) third, composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      case 2: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Branch 2 expects a BrowserTabItem in first and Function0 callbacks in second and third.
        app.browser.TabGridKt.TabGridItem((BrowserTabItem) first, flag, (Function0<Unit>) second,
            (Function0<Unit>) third, composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      case 3: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Branch 3 expects a ModalBottomSheetState in first and Function0 callbacks in second and
        // third.
        app.search.SearchDeleteHistoryKt.SearchDeleteHistoryDialog(flag,
            (ModalBottomSheetState) first,
            (Function0<Unit>) second, (Function0<Unit>) third, composer,
            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      // Any branch other than 0 to 3 lands here and expects a String in first, a Function0 in
      // second and AppColors in third.
      default: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        pdf.overlay.OverlayTabKt.tabButton((String) first, flag, (Function0<Unit>) second,
            (AppColors) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
