/*
 * Click handler chosen by an action code. Code 0 selects the first channel of the current list
 * model. Any other code opens the promote page, but only for users not already marked as promote
 * experts. The state is read when the click happens, not when the handler is built.
 */
package app.ixlaria;

import androidx.compose.runtime.State;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelItemClickLambda implements Function0 {
    public final int action;
    public final ReceiveShareViewModel viewModel;
    public final State state;

    public ChannelItemClickLambda(int action, State state, ReceiveShareViewModel viewModel) {
        this.action = action;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Action 0 expects the model to hold at least one channel, since it always takes index 0.
        switch (action) {
            case 0:
                viewModel.updateChannelItem((ChannelListViewItem) ((IxlaRiaListModel) state.getValue()).getChannels().get(0));
                return Unit.INSTANCE;
            default:
                if (!((IxlaRiaListModel) state.getValue()).isPromoteExpert()) {
                    viewModel.handleIntent(NavigateToPromoteH5Activity.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
