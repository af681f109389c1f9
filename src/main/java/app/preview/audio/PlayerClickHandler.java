package app.preview.audio;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback bound to the audio view model. The action value picks which player intent is
 * sent.
 */
public final class PlayerClickHandler implements Function0 {

    // Selects which player intent this click sends
    public final int action;

    public final PreviewAudioViewModel viewModel;

    public PlayerClickHandler(PreviewAudioViewModel previewAudioViewModel, int i) {
        this.action = i;
        this.viewModel = previewAudioViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            // Actions 0 and 7 both send the share intent.
            case 0:
                OnShareClick onShareClick = OnShareClick.instance;
                this.viewModel.onIntent(onShareClick);
                return Unit.INSTANCE;
            case 1:
                // playModel is read before the intent is sent, so the log shows the mode as it was
                // before this click.
                Log.d("CustomAudioPlayer", "onPlayModeClick: pass " + ((PreviewAudioModel) this.viewModel.getState().getValue()).getPlayModel());
                OnPlayModeClick onPlayModeClick = OnPlayModeClick.instance;
                this.viewModel.onIntent(onPlayModeClick);
                return Unit.INSTANCE;
            case 2:
                // Sends false to hide the speed control. This handler never sends true.
                UpdateSpeedVisible updateSpeedVisible = new UpdateSpeedVisible(false);
                this.viewModel.onIntent(updateSpeedVisible);
                return Unit.INSTANCE;
            case 3:
                // This handler only ever sends false here, ending a drag.
                SetPlayerDragging setPlayerDragging = new SetPlayerDragging(false);
                this.viewModel.onIntent(setPlayerDragging);
                return Unit.INSTANCE;
            case 4:
                Log.d("CustomAudioPlayer", "onPreviousClick: pass");
                OnPreviousClick onPreviousClick = OnPreviousClick.instance;
                this.viewModel.onIntent(onPreviousClick);
                return Unit.INSTANCE;
            case 5:
                Log.d("CustomAudioPlayer", "onNextClick: pass");
                OnNextClick onNextClick = OnNextClick.instance;
                this.viewModel.onIntent(onNextClick);
                return Unit.INSTANCE;
            case 6:
                Log.d("CustomAudioPlayer", "onPlayPauseClick: pass");
                OnTogglePlayOrPause onTogglePlayOrPause = OnTogglePlayOrPause.instance;
                this.viewModel.onIntent(onTogglePlayOrPause);
                return Unit.INSTANCE;
            case 7:
                OnShareClick onShareClick2 = OnShareClick.instance;
                this.viewModel.onIntent(onShareClick2);
                return Unit.INSTANCE;
            // Any other action value, negative or above 7, sends the restart intent.
            default:
                OnRestartPlayClick onRestartPlayClick = OnRestartPlayClick.instance;
                this.viewModel.onIntent(onRestartPlayClick);
                return Unit.INSTANCE;
        }
    }
}
