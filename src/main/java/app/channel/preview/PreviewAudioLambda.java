/*
 * Composes the top bar and body for two audio preview screens through ScreenLayout. Mode 0 casts
 * the shared view model to the channel preview type, and mode 1, like any other non-zero mode,
 * casts it to the general audio preview type, so the view model passed in must match the mode or
 * the cast throws. Each branch honours the Compose skip check, remembers a back-click handler
 * keyed on its inputs, and hands ScreenLayout a remembered content lambda built from the scope and
 * sheet state.
 */
package app.channel.preview;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import com.cloud.sophon.android.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.directory3.DirectoryViewModel;
import action.ClickAction;
import audio.AudioPreviewViewModel;
import app.preview.audio.PlayerClickHandler;
import app.preview.audio.PreviewAudioContent;
import app.preview.audio.PreviewAudioModel;
import app.baseview.ScreenLayoutKt;

public final class PreviewAudioLambda implements Function2 {
   public final int mode;
   public final DirectoryViewModel viewModel;
   /**
    * Mode 0 passes this state to the back handler and the content; mode 1 reads a
    * PreviewAudioModel from it for the share flag.
    */
   public final State state;
   public final CoroutineScope scope;
   public final ModalBottomSheetState sheetState;

   public PreviewAudioLambda(DirectoryViewModel viewModel, State state, CoroutineScope scope, ModalBottomSheetState sheetState, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.state = state;
      this.scope = scope;
      this.sheetState = sheetState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch (mode) {
         case 0: {
            return composeInvoke(composerObject, changedObject);
         }
         default: {
            return composeInvoke2(composerObject, changedObject);
         }
      }
   }

   // Top bar of the channel audio preview screen.
   private Object composeInvoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // Work is skipped only when the low two bits equal 2, which marks the parameters as
      // unchanged, and the composer also allows skipping.
      if (((changed & 3) != 2 || !composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1840143460, changed, -1, "com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelScreen.<anonymous> (PreviewAudioChannelScreen.kt:81)");
         }

         int icId = R.drawable.ic_channel_more_back;
         float btnSize = Dp.constructor_impl(28);
         // The replace group gives the remembered handler a stable slot.
         composer.startReplaceGroup(-1898181292);
         PreviewAudioViewModel channelViewModel = (PreviewAudioViewModel) viewModel;
         // Bitwise | rather than || makes both changed checks run every time, so each records its
         // value.
         boolean invalid = composer.changedInstance(channelViewModel) | composer.changed(state);
         Object remembered = composer.rememberedValue();
         // A new ClickAction with selector 21 is built on first composition or when the view model
         // or the state changes; otherwise the stored one is reused.
         if ((invalid || remembered == Composer.Companion.getEmpty())) {
            remembered = new ClickAction(21, channelViewModel, state);
            composer.updateRememberedValue(remembered);
         }
         Function0 onBack = (Function0) remembered;
         composer.endReplaceGroup();
         // The title is empty and the 28 dp size is boxed for the layout; the content lambda is
         // remembered with tracking on.
         ScreenLayoutKt.ScreenLayout("", onBack, null, 0L, icId, Dp.box_impl(btnSize), ComposableLambdaKt.rememberComposableLambda(-397396249, true, new PreviewAudioChannelContent(channelViewModel, scope, sheetState, state), composer, 54), composer, 113246214, 58);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   // Top bar of the audio preview screen.
   private Object composeInvoke2(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      if (((changed & 3) != 2 || !composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(412078271, changed, -1, "com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioScreen.<anonymous> (PreviewAudioScreen.kt:74)");
         }
         // The share icon appears only when isShowShareButton is true; otherwise a null icon id is
         // passed.
         Integer icId = ((PreviewAudioModel) state.getValue()).isShowShareButton ? Integer.valueOf(R.drawable.icon_myself_share) : null;
         composer.startReplaceGroup(-269145066);
         {
            AudioPreviewViewModel audioViewModel = (AudioPreviewViewModel) viewModel;
            // Keyed on the view model alone, so state changes never rebuild this handler.
            boolean invalid =
               composer.changedInstance(audioViewModel);
            Object remembered = composer.rememberedValue();
            if ((invalid || remembered == Composer.Companion.getEmpty())) {
               remembered = new PlayerClickHandler(audioViewModel,
                  0);
               composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();

            // No button size is passed here, and the content lambda gets no state.
            ScreenLayoutKt.ScreenLayout("", onBack, null, 0L, icId, null, ComposableLambdaKt.rememberComposableLambda(-1599878390, true, new PreviewAudioContent(audioViewModel, scope, sheetState), composer, 54), composer, 100663302, 186);
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

}
