/*
 * Wraps one player-screen action as a no-argument Kotlin function. The index fixed at construction
 * picks which intent, or pair of intents, invoke sends to the preview view model. Both fields are
 * final, so every call on the same instance sends the same intents.
 */
package app.channel.preview;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioPlayerActionLambda implements Function0 {
   /**
    * Selector from 0 to 10 for specific intents; any other value, negatives included, falls
    * through to the restart intent.
    */
   public final int index;
   public final PreviewAudioViewModel viewModel;

   public AudioPlayerActionLambda(PreviewAudioViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   // Sends the player intent selected by index to the view model.
   @Override
   public final Object invoke() {
      switch (index) {
         case 0: {
            viewModel.handleIntent(new UpdateRenameFileDialogVisible());
            break;
         }
         case 1: {
            viewModel.handleIntent(HideTalk.INSTANCE);
            break;
         }
         case 2: {
            // Two intents are sent in order: the delete intent first, then a delete-dialog intent
            // whose toString reports isShow=false.
            viewModel.handleIntent(DeleteChannelFiles.INSTANCE);
            viewModel.handleIntent(new UpdatePageDeleteDialogVisible());
            break;
         }
         case 3: {
            viewModel.handleIntent(new UpdatePageDeleteDialogVisible());
            break;
         }
         case 4: {
            // The mode is logged before the intent is sent.
            Log.d("CustomAudioPlayer", "onPlayModeClick: pass " + viewModel.getAudioState().getValue().getPlayModel());
            viewModel.handleIntent(OnPlayModeClick.INSTANCE);
            break;
         }
         case 5: {
            // This case and the next always send false; no path in this method sends true.
            viewModel.handleIntent(new UpdateSpeedVisible(false));
            break;
         }
         case 6: {
            viewModel.handleIntent(new SetPlayerDragging(false));
            break;
         }
         case 7: {
            Log.d("CustomAudioPlayer", "onPreviousClick: pass");
            viewModel.handleIntent(OnPreviousClick.INSTANCE);
            break;
         }
         case 8: {
            Log.d("CustomAudioPlayer", "onNextClick: pass");
            viewModel.handleIntent(OnNextClick.INSTANCE);
            break;
         }
         case 9: {
            Log.d("CustomAudioPlayer", "onPlayPauseClick: pass");
            viewModel.handleIntent(OnTogglePlayOrPause.INSTANCE);
            break;
         }

         case 10: {
            viewModel.handleIntent(OnShareClick.INSTANCE);
            break;
         }

         // Index 11 and any out-of-range value land here.
         default: {
            viewModel.handleIntent(OnRestartPlayClick.INSTANCE);
            break;
         }

      }

      // Unit satisfies Function0's return type for Kotlin callers.
      return Unit.INSTANCE;
   }
}
