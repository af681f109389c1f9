/*
 * Calls PreviewVideoEndDialog with its captured visibility, four texts and two callbacks when
 * Compose invokes it with a composer. Every variant value leads to the same call with the same
 * arguments, so variant does not change the result.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
  public final int variant;
  public final boolean isVisible;
  public final Function0 onDismiss;
  public final String title;
  public final String message;
  public final String primary;
  public final String secondary;
  public final Function0 onSignIn;
  public final int flags;
  /**
   * The constructor order differs from the dialog's parameter order: flags and variant come first,
   * the two callbacks come after the four strings, and isVisible is last. invoke passes isVisible
   * first, then onDismiss, then the texts, then onSignIn.
   */
  public DialogContentLambda(int flags, int variant, String title, String message, String primary, String secondary,
      Function0 onDismiss, Function0 onSignIn, boolean isVisible) {
    this.variant = variant;
    this.isVisible = isVisible;
    this.onDismiss = onDismiss;
    this.title = title;
    this.message = message;
    this.primary = primary;
    this.secondary = secondary;
    this.onSignIn = onSignIn;
    this.flags = flags;
  }
  @Override
  public Object invoke(Object composer, Object changed) {
    switch (variant) {
      case 0:
        {
          ((Number)(changed)).intValue();
          // The flags get their lowest bit set and go through updateChangedFlags before they reach
          // the dialog.
          final int _flags = RecomposeScopeImplKt.updateChangedFlags(((flags) | 1));
          PreviewVideoDialogs.PreviewVideoEndDialog(isVisible, onDismiss, title, message, primary, secondary, onSignIn, (Composer) composer, _flags);
          return Unit.INSTANCE;
        }
      default:
        {
          ((Number)(changed)).intValue();
          final int _flags = RecomposeScopeImplKt.updateChangedFlags(((flags) | 1));
          PreviewVideoDialogs.PreviewVideoEndDialog(isVisible, onDismiss, title, message, primary, secondary, onSignIn, (Composer) composer, _flags);
          return Unit.INSTANCE;
        }
    }
  }
  }
