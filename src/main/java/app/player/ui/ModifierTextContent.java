/*
 * Stores a modifier, a string and a changed mask so Compose can re-run one of two text-taking
 * composables with a new Composer: lambdaId 0 calls PlayerTitleView.titleView and any other id
 * calls VerificationCodeInput.EditableDigit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.widgets.VerificationCodeInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierTextContent implements Function2 {
   // Selects which of the merged composable bodies runs
   public final int lambdaId;
   public final Modifier modifier;
   public final String text;
   public final int changed;

   /**
    * lambdaId is the last constructor argument, so new ModifierTextContent(m, s, 0, 1) keeps mask
    * 0 and selects EditableDigit.
    */
   public ModifierTextContent(Modifier modifier, String text, int changed, int lambdaId) {
      this.lambdaId = lambdaId;
      this.modifier = modifier;
      this.text = text;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      switch (lambdaId) {
         case 0: {
            // Both branches ignore the incoming second argument and pass the saved mask with its
            // low bit set.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerTitleView.titleView(modifier, text, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            VerificationCodeInput.EditableDigit(modifier, text, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
