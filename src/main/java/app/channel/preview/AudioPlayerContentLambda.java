/*
 * Function2 that re-runs the preview audio screen composable with the view model and changed flags
 * it captured; the changed argument the caller passes is ignored.
 */
package app.channel.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core.base.CommonUtils;

public final class AudioPlayerContentLambda implements Function2 {
   public final int mode;
   public final PreviewAudioViewModel viewModel;
   /**
    * Changed flags from the first call; invoke ORs in 1, setting the lowest bit, before passing
    * them through updateChangedFlags.
    */
   public final int changedFlags;

   public AudioPlayerContentLambda(PreviewAudioViewModel viewModel, int changedFlags, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.changedFlags = changedFlags;
   }

   // Recomposes the screen with the flags it was first composed with.
   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // Any mode, zero or not, ends in the same screen call with the same arguments.
      switch (mode) {
         case 0: {
            return composeInvoke(composerObject);
         }
         default: {
            return composeInvoke2(composerObject);
         }
      }
   }

   private Object composeInvoke(Object composerObject) {
      // The cast throws ClassCastException if the first argument isn't a Composer.
      Composer composer = (Composer) composerObject;
      CommonUtils.PreviewAudioChannelScreen(viewModel, composer,
         RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }

   private Object composeInvoke2(Object composerObject) {
      Composer composer = (Composer) composerObject;
      CommonUtils.PreviewAudioChannelScreen(viewModel, composer,
         RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }
}
