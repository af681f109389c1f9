/*
 * Turns one of five player-control actions into a no-argument function. The action is fixed by the
 * id given at construction. Each invoke fetches the matching callback from the control object at
 * call time and calls it.
 */
package app.audio;

import app.ui.toggle.AudioPlayerControlCallBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Dispatches to one of the player control callbacks, chosen by callbackId.
public final class ViewCallbackInvoker implements Function0 {

    public final int callbackId;
    public final AudioPlayerControlCallBack viewModel;

    public ViewCallbackInvoker(AudioPlayerControlCallBack viewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 each pick a specific callback. Any other value, including negative ids, falls
        // to the player list dialog, so 4 and 99 act the same.
        switch(callbackId) {
            case 0:
                viewModel.getShowSpeedPlayerMenu().invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                viewModel.getOnPreviousClick().invoke();
                return Unit.INSTANCE;
            case 2:
                viewModel.getOnPlayPauseClick().invoke();
                return Unit.INSTANCE;
            case 3:
                viewModel.getOnNextClick().invoke();
                return Unit.INSTANCE;
            default:
                viewModel.getShowPlayerListDialog().invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
