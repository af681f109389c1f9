/*
 * Restart function for row-text composables: it keeps a text, an AppColors value and a changed
 * mask, and reruns one of three row-text composables when Compose invokes it. Branch 0 calls
 * DetailDirectoryListRowText, branch 1 calls DetailMenbersListRowText, and any other value calls
 * the DirectoryListRowText in app.recentfile.view.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
  public final String text;

  public final AppColors content;

  public final int changed;

  // Selects which composable is restarted
  public final int branch;

  public StringContentLambda(String text, AppColors content, int changed, final int branch) {
    super();
    this.branch = branch;
    this.text = text;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    switch (this.branch) {
      case 0: {
        // As in the other branches, changed | 1 sets the low bit before updateChangedFlags, so a
        // stored 10 goes in as 11.
        DetailDirectoryListItemKt.DetailDirectoryListRowText(this.text, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      case 1: {
        DetailMembersListItemKt.DetailMenbersListRowText(text, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
      default: {
        app.recentfile.view.DirectoryListItemKt.DirectoryListRowText(text, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
      }
    }
  }
}
