/*
 * One restart function serving four composables, told apart by the constructor that built it. Each
 * constructor fixes the branch number and stores its arguments in shared Object-typed fields.
 * invoke casts those fields back to the types that branch's composable expects, then calls it with
 * the composer and the updated changed flags.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.animation.AnimatableHolder;
import ui.animation.Zoomable;

public final class ListComposeLambda implements Function2 {
  /**
   * The fields primary, item, onSelect and action hold different kinds of value for each branch.
   * For example, primary is a Modifier for branch 0, a Function0 for branch 1, a
   * Modifier.Companion for branch 2 and a List for branch 3, so read each field only together with
   * branch.
   */
  public final Object primary;

  public final Object item;

  public final Object onSelect;

  public final Function action;

  public final boolean enabled;

  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  /**
   * Branch 0 is a members list row, built from its modifier, item, select callback, click action
   * and enabled flag.
   */
  public ListComposeLambda(Modifier primary, DirectoryListViewItem item, Function1<? super DirectoryListViewItem, Unit> onSelect, Function0<Unit> action, boolean enabled, int changed) {
    super();
    this.branch = 0;
    this.primary = primary;
    this.item = item;
    this.onSelect = onSelect;
    this.action = action;
    this.enabled = enabled;
    this.changed = changed;
  }

  /**
   * Branch 1 is the e-sign type dialog. Here primary, item and onSelect all hold Function0
   * callbacks, and they are passed on in the order action, primary, item, onSelect.
   */
  public ListComposeLambda(boolean enabled, Function0<Unit> action, Function0<Unit> primary, Function0<Unit> item, Function0<Unit> onSelect, int changed) {
    super();
    this.branch = 1;
    this.enabled = enabled;
    this.action = action;
    this.primary = primary;
    this.item = item;
    this.onSelect = onSelect;
    this.changed = changed;
  }

  /**
   * Branch 2 is a zoomable view. onSelect carries the t0_2 value that is passed on as border, and
   * action carries the content lambda.
   */
  public ListComposeLambda(Modifier.Companion primary, boolean enabled, AnimatableHolder item, androidx.appcompat.app.t0_2 onSelect, ComposableLambda action, int changed) {
    super();
    this.branch = 2;
    this.primary = primary;
    this.enabled = enabled;
    this.item = item;
    this.onSelect = onSelect;
    this.action = action;
    this.changed = changed;
  }

  /**
   * Branch 3 is the directory-add dialog, with primary holding the list and item holding a second
   * Function0.
   */
  public ListComposeLambda(boolean enabled, List primary, Function1 onSelect, Function0<Unit> action, Function0<Unit> item, int changed) {
    super();
    this.branch = 3;
    this.enabled = enabled;
    this.primary = primary;
    this.onSelect = onSelect;
    this.action = action;
    this.item = item;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.branch) {
      case 0: {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DetailMembersListItemKt.DetailMembersListItem((Modifier) primary, (DirectoryListViewItem) item, (Function1<? super DirectoryListViewItem, Unit>) onSelect, (Function0<Unit>) action, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      case 1: {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Same flag update as the other branches, so a stored 2 goes into updateChangedFlags as 3.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        app.pdf.esign.ESignTypeBottomDialogKt.ESignTypeBottomDialog(enabled, (Function0<Unit>) action, (Function0<Unit>) primary,
            (Function0<Unit>) item, (Function0<Unit>) onSelect, composer, dirty);
        return Unit.INSTANCE;
      }
      case 2: {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.appcompat.app.t0_2 border = (androidx.appcompat.app.t0_2) this.onSelect;
        ComposableLambda content = (ComposableLambda) this.action;
        Zoomable.ZoomableView((Modifier.Companion) primary, enabled, (AnimatableHolder) item, border, content, composer, dirty);
        return Unit.INSTANCE;
      }
      // Only branch 3 arrives here, since the constructors set no other value. It calls the
      // directory-add dialog with the list, the select callback and two actions.
      default: {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        app.sheet.DirectoryAddDialogKt.DirectoryAddDialog(enabled, (List) primary,
            (Function1) onSelect, (Function0<Unit>) action, (Function0<Unit>) item,
            composer, dirty);
        return Unit.INSTANCE;
      }
    }
  }
}
