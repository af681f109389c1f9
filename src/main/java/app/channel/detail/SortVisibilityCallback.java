/*
 * No-argument callback that sends one of two shared singleton intents to its view model: ShowSort
 * for variant 0, ChannelSetting for every other variant.
 */
package app.channel.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SortVisibilityCallback implements Function0 {
    public final int variant;
    public final DirectoryViewModel viewModel;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero variant, for example 1 or -1, takes the default branch.
        switch (this.variant) {
            case 0:
                ShowSort showSort = ShowSort.instance;
                this.viewModel.handleIntent(showSort);
                return Unit.INSTANCE;
            default:
                ChannelSetting channelSetting = ChannelSetting.instance;
                this.viewModel.handleIntent(channelSetting);
                return Unit.INSTANCE;
        }
    }

    /**
     * The variant is fixed here, so a given callback always sends the same intent.
     */
    public SortVisibilityCallback(DirectoryViewModel directoryViewModel, int variant) {
        this.variant = variant;
        this.viewModel = directoryViewModel;
    }
}
