/*
 * Restart function shared by many list-row image and video-time composables. Each instance keeps
 * one directory item, its modifier, the changed mask and a branch number. When Compose invokes it
 * with a Composer, it reruns the composable that the branch selects. Every target takes the flags
 * first, then the composer, modifier and item. Branches 0 to 14 each name a target, and any other
 * value falls to the default.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DirectoryItemLambda implements Function2 {
  public final DirectoryListViewItem item;

  public final Modifier modifier;

  /**
   * Changed mask from the first call, reused on every restart.
   */
  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  /**
   * Takes the modifier first. It stores the same four fields as the other constructor, which takes
   * the item first, so callers can use either argument order.
   */
  public DirectoryItemLambda(Modifier modifier, DirectoryListViewItem item, int changed, final int branch) {
    super();
    this.branch = branch;
    this.modifier = modifier;
    this.item = item;
    this.changed = changed;
  }

  public DirectoryItemLambda(DirectoryListViewItem item, Modifier modifier, int changed, final int branch) {
    super();
    this.branch = branch;
    this.item = item;
    this.modifier = modifier;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The branch is fixed at construction, so one instance always restarts the same composable. A
    // new target needs its own case, because any value above 14 or below 0 reaches the default.
    switch (this.branch) {
      case 0: {
        // Each case passes changed | 1 through updateChangedFlags, so the mask handed over always
        // has its lowest bit set; a stored 6 goes in as 7.
        DetailMembersListItemKt.DetailMembersVideoTimeView(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 1: {
        brinevan.BrineVanListChannelScreenKt.directoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 2: {
        app.recentfile.view.DirectoryListItemKt.ShowVideoTimeView(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 3: {
        app.action.DirectoryCompressListScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 4: {
        app.action2.BrineVanListScreenKt.listItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 5: {
        app.rentafen.RentaFenListScreenKt.directoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 6: {
        app.search.DirectoryListItemImageKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 7: {
        lorbera.LorbeRaLocalScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 8: {
        app.ixlaria.IxlaRiaListScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 9: {
        app.action2.BrineVanListScreenKt.directoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 10: {
        app.lorbera.LorbeRaRemoteScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 11: {
        app.ui.recyclebin.DirectoryListItemKt.ShowVideoTimeView(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 12: {
        app.sharelist.ShareListScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 13: {
        app.rentafen.RentaFenListScreenKt.directoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      case 14: {
        app.lanmeza.view.DirectoryListItemKt.ShowVideoTimeView(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
      // Reached by any branch outside 0 to 14, including negative values.
      default: {
        app.galtefen.GalteFenListScreenKt.DirectoryListItemImage(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, item);
        return Unit.INSTANCE;
      }
    }
  }
}
