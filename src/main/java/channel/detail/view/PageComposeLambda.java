/*
 * Restart function for the channel list's empty view: on invoke it reruns
 * DetailChannelListEmptyView with the stored enabled flag, action and both masks.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageComposeLambda implements Function2 {
  public final Function0<Unit> action;

  public final boolean enabled;

  public final int changed;

  public final int extraFlags;

  /**
   * The parameters come in the order masks, then action, then enabled, which differs from the call
   * order in invoke, so keep both sides in step when adding parameters.
   */
  public PageComposeLambda(int changed, int extraFlags, Function0<Unit> action, boolean enabled) {
    super();
    this.action = action;
    this.enabled = enabled;
    this.changed = changed;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
      final Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // changed gains bit 0, so a stored 2 goes in as 3, while extraFlags is passed on unchanged
      // as the last argument.
      int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      boolean isEnabled = enabled;
      int defaults = extraFlags;
      DetailChannelListEmptyViewKt.DetailChannelListEmptyView(isEnabled, action, composer, flags, defaults);
      return Unit.INSTANCE;
  }
}
