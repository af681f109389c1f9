/*
 * Renders a dialog card when Compose calls it with a composer: the captured title, subtitle,
 * labels, callbacks and flags are passed to one of two DialogCard composables, chosen by variant.
 * The constructor takes variant last, and invoke passes the six content arguments in the same
 * order the constructor takes them.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.channel.dialog.ShareSharePromoteDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
  public final int variant;
  public final String title;
  public final String subtitle;
  public final String primaryLabel;
  public final String secondaryLabel;
  public final Function0 onPrimary;
  public final Function0 onSecondary;
  public final int flags;
  public ActionRowLambda(String title, String subtitle, String primaryLabel, String secondaryLabel,
      Function0 onPrimary, Function0 onSecondary, int flags, int variant) {
    this.variant = variant;
    this.title = title;
    this.subtitle = subtitle;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.onPrimary = onPrimary;
    this.onSecondary = onSecondary;
    this.flags = flags;
  }
  @Override
  public Object invoke(Object composer, Object changed) {
    ((Number)(changed)).intValue();
    // The lowest bit is set on the stored flags before updateChangedFlags adjusts them, and the
    // result goes unchanged to whichever DialogCard runs.
    final int _flags = RecomposeScopeImplKt.updateChangedFlags(((flags) | 1));
    // Variant 0 uses the PreviewVideoDialogs card, and any other value, such as 1 or -1, uses the
    // ShareSharePromoteDialogKt card.
    switch (variant) {
      case 0:
        PreviewVideoDialogs.DialogCard(title, subtitle, primaryLabel, secondaryLabel, onPrimary, onSecondary, (Composer) composer, _flags);
        return Unit.INSTANCE;
      default:
        ShareSharePromoteDialogKt.DialogCard(title, subtitle, primaryLabel, secondaryLabel, onPrimary, onSecondary, (Composer) composer, _flags);
        return Unit.INSTANCE;
    }
  }
  }
