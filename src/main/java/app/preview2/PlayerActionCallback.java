/*
 * Kotlin no-argument callback that turns one of many numbered actions into calls on a
 * PreviewPlayerViewModel. The kind chosen at construction selects the branch each time invoke
 * runs; most branches send one intent through handleIntent, one sends two in a fixed order, and
 * two write the view model's shouldAutoPlay field directly. Several kinds share a behaviour: 6 and
 * 16 send CopyLinkTask, 7 and 18 ClickPlayPause, 8 and 17 stop dragging, 9 and 19 ToggleMute, 10
 * and 20 show the speed panel, 13, 14 and 21 send ChannelSettingViewModel, and 15 and 22
 * DirectoryOpertaionTypeBackupDirectly.
 */
package app.preview2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionCallback implements Function0<Unit> {
    /**
     * Fixed at construction, so one instance always performs the same action however often it is
     * invoked.
     */
    public final int kind;
    public final PreviewPlayerViewModel viewModel;

    public PlayerActionCallback(PreviewPlayerViewModel previewPlayerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = previewPlayerViewModel;
    }

    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.handleIntent(new UpdateRenameFileDialogVisible());
                return Unit.INSTANCE;
            case 1:
                // The order matters: the ConfirmOperation intent is handled before the delete
                // dialog intent.
                this.viewModel.handleIntent(ConfirmOperation.INSTANCE);
                this.viewModel.handleIntent(new UpdatePageDeleteDialogVisible());
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleIntent(new UpdatePageDeleteDialogVisible());
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleIntent(ArchiveFileTransferContinuation.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // Only changes the flag on the view model; no intent is sent, so nothing else
                // reacts through handleIntent.
                this.viewModel.shouldAutoPlay = false;
                return Unit.INSTANCE;
            case 5:
                // The replay intent is handled first and autoplay is re-enabled only afterwards,
                // so the handler still sees the earlier shouldAutoPlay value while it runs.
                this.viewModel.handleIntent(new VideoEndReplay());
                this.viewModel.shouldAutoPlay = true;
                return Unit.INSTANCE;
            case 6:
                this.viewModel.handleIntent(CopyLinkTask.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.handleIntent(ClickPlayPause.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.viewModel.handleIntent(new UpdateIsDragging(false));
                return Unit.INSTANCE;
            case 9:
                this.viewModel.handleIntent(ToggleMute.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.viewModel.handleIntent(new UpdateSpeedVisible(true));
                return Unit.INSTANCE;
            case 11:
                this.viewModel.handleIntent(new UpdateEpisodeVisible(true));
                return Unit.INSTANCE;
            case 12:
                // Pairs with kind 11: that one shows the episode panel, this one hides it.
                this.viewModel.handleIntent(new UpdateEpisodeVisible(false));
                return Unit.INSTANCE;
            case 13:
                this.viewModel.handleIntent(ChannelSettingViewModel.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.viewModel.handleIntent(ChannelSettingViewModel.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.viewModel.handleIntent(DirectoryOpertaionTypeBackupDirectly.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.viewModel.handleIntent(CopyLinkTask.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.viewModel.handleIntent(new UpdateIsDragging(false));
                return Unit.INSTANCE;
            case 18:
                this.viewModel.handleIntent(ClickPlayPause.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.viewModel.handleIntent(ToggleMute.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.viewModel.handleIntent(new UpdateSpeedVisible(true));
                return Unit.INSTANCE;
            case 21:
                this.viewModel.handleIntent(ChannelSettingViewModel.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.viewModel.handleIntent(DirectoryOpertaionTypeBackupDirectly.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                // The only kind that hides the speed panel; kinds 10 and 20 show it.
                this.viewModel.handleIntent(new UpdateSpeedVisible(false));
                return Unit.INSTANCE;
            // Any kind not listed, including negative values, sends the CopyLinkTask intent,
            // the same as kinds 6 and 16.
            default:
                this.viewModel.handleIntent(CopyLinkTask.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
