/*
 * Click callback that turns a list item into one of three intents and hands it to the view model's
 * handleIntent, returning Unit so it fits a Function0.
 */
package app.channel3;

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem;

import app.channel.ChannelListViewModel;
import app.channel.ChannelMsg;
import app.channel.ChannelTalk;
import app.channel.ChannelTop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelItemClickLambda implements Function0 {

    // Selects which intent is sent for the item.
    public final int kind;
    public final ChannelListViewModel viewModel;
    public final ChannelListViewItem item;

    @Override
    public final Object invoke() {
        // Kind 0 sends ChannelTop, kind 1 sends ChannelMsg, and every other value, including
        // negatives, falls to ChannelTalk; each wraps the same stored item.
        switch (this.kind) {
            case 0:
                ChannelTop channelTop = new ChannelTop(this.item);
                this.viewModel.handleIntent(channelTop);
                return Unit.INSTANCE;
            case 1:
                ChannelMsg channelMsg = new ChannelMsg(this.item);
                this.viewModel.handleIntent(channelMsg);
                return Unit.INSTANCE;
            default:
                ChannelTalk channelTalk = new ChannelTalk(this.item);
                this.viewModel.handleIntent(channelTalk);
                return Unit.INSTANCE;
        }
    }

    /**
     * The view model and item are captured once, so repeated clicks send fresh intents built from
     * the same item; the int comes last but is stored as kind.
     */
    public ChannelItemClickLambda(ChannelListViewModel channelListViewModel, ChannelListViewItem channelListViewItem, int i) {
        this.kind = i;
        this.viewModel = channelListViewModel;
        this.item = channelListViewItem;
    }
}
