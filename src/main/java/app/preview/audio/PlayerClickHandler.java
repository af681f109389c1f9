/*
 * No-argument click callback bound to a PreviewAudioViewModel and an integer action code. Each
 * call maps the code to one PreviewAudioIntent, hands it to onIntent, then returns Unit, and
 * several codes first log to the "CustomAudioPlayer" tag. Both fields are final, so one instance
 * sends the same intent on every call.
 */
package app.preview.audio;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerClickHandler implements Function0 {

    // Selects which player intent this click sends
    public final int action;

    public final PreviewAudioViewModel viewModel;

    public PlayerClickHandler(PreviewAudioViewModel previewAudioViewModel, int action) {
        this.action = action;
        this.viewModel = previewAudioViewModel;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 7 both send OnShareClick, 2 sends UpdateSpeedVisible(false) and 3 sends
        // SetPlayerDragging(false); any code outside 0 to 7 falls to OnRestartPlayClick.
        switch (this.action) {
            case 0:
                this.viewModel.onIntent(OnShareClick.instance);
                return Unit.INSTANCE;
            case 1:
                // The state is read before onIntent runs, so the log shows the play model from
                // before this intent. The cast expects the state value to be a PreviewAudioModel
                // and throws ClassCastException otherwise.
                Log.d("CustomAudioPlayer", "onPlayModeClick: pass " + ((PreviewAudioModel) this.viewModel.getState().getValue()).getPlayModel());
                this.viewModel.onIntent(OnPlayModeClick.instance);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onIntent(new UpdateSpeedVisible(false));
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onIntent(new SetPlayerDragging(false));
                return Unit.INSTANCE;
            case 4:
                Log.d("CustomAudioPlayer", "onPreviousClick: pass");
                this.viewModel.onIntent(OnPreviousClick.instance);
                return Unit.INSTANCE;
            case 5:
                Log.d("CustomAudioPlayer", "onNextClick: pass");
                this.viewModel.onIntent(OnNextClick.instance);
                return Unit.INSTANCE;
            case 6:
                Log.d("CustomAudioPlayer", "onPlayPauseClick: pass");
                this.viewModel.onIntent(OnTogglePlayOrPause.instance);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.onIntent(OnShareClick.instance);
                return Unit.INSTANCE;
            default:
                this.viewModel.onIntent(OnRestartPlayClick.instance);
                return Unit.INSTANCE;
        }
    }
}
