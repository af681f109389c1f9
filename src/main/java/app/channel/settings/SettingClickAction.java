/*
 * Turns a click into view-model intents. The actionId picked at construction selects which intent
 * or intents invoke sends to ChannelSettingsViewModel.handleIntent. Each call creates or reuses an
 * intent object and returns Unit. Ids 0 to 15 have cases, and any other id falls back to hiding
 * the delete-account dialog.
 */
package app.channel.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Click callbacks of the channel settings screen, chosen by actionId
public final class SettingClickAction implements Function0 {
    /**
     * Fixed per instance, so each clickable element needs its own SettingClickAction with the
     * right id.
     */
    public final int actionId;
    public final ChannelSettingsViewModel viewModel;

    public SettingClickAction(ChannelSettingsViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ChannelRefreshIntent channelRefreshIntent = ChannelRefreshIntent.INSTANCE;
                this.viewModel.handleIntent(channelRefreshIntent);
                return Unit.INSTANCE;
            case 1:
                ChannelCopyLinkIntent channelCopyLinkIntent = ChannelCopyLinkIntent.INSTANCE;
                this.viewModel.handleIntent(channelCopyLinkIntent);
                return Unit.INSTANCE;
            case 2:
                ChannelLaunchIntent channelLaunchIntent = ChannelLaunchIntent.INSTANCE;
                this.viewModel.handleIntent(channelLaunchIntent);
                return Unit.INSTANCE;
            // Ids 3 and 5 form a pair: 3 sends UpdateShareReportDialogVisible(true) to show it,
            // and 5 sends false to hide it.
            case 3:
                UpdateShareReportDialogVisible updateShareReportDialogVisible = new UpdateShareReportDialogVisible(true);
                this.viewModel.handleIntent(updateShareReportDialogVisible);
                return Unit.INSTANCE;
            // Ids 4 and 9 form a matching pair for UpdateGalteFenDialogVisible: 4 passes true and
            // 9 passes false.
            case 4:
                UpdateGalteFenDialogVisible updateGalteFenDialogVisible = new UpdateGalteFenDialogVisible(true);
                this.viewModel.handleIntent(updateGalteFenDialogVisible);
                return Unit.INSTANCE;
            case 5:
                UpdateShareReportDialogVisible updateShareReportDialogVisible2 = new UpdateShareReportDialogVisible(false);
                this.viewModel.handleIntent(updateShareReportDialogVisible2);
                return Unit.INSTANCE;
            case 6:
                ChannelDeleteIntent channelDeleteIntent = ChannelDeleteIntent.INSTANCE;
                this.viewModel.handleIntent(channelDeleteIntent);
                return Unit.INSTANCE;
            case 7:
                ReportSubmitIntent reportSubmitIntent = ReportSubmitIntent.INSTANCE;
                this.viewModel.handleIntent(reportSubmitIntent);
                return Unit.INSTANCE;
            case 8:
                ReportOpenIntent reportOpenIntent = ReportOpenIntent.INSTANCE;
                this.viewModel.handleIntent(reportOpenIntent);
                return Unit.INSTANCE;
            case 9:
                UpdateGalteFenDialogVisible updateGalteFenDialogVisible2 = new UpdateGalteFenDialogVisible(false);
                this.viewModel.handleIntent(updateGalteFenDialogVisible2);
                return Unit.INSTANCE;
            case 10:
                AdMobRetryEvent adMobRetryEvent = AdMobRetryEvent.INSTANCE;
                this.viewModel.handleIntent(adMobRetryEvent);
                return Unit.INSTANCE;
            case 11:
                ClickHandlerLambda clickHandlerLambda = ClickHandlerLambda.INSTANCE;
                this.viewModel.handleIntent(clickHandlerLambda);
                return Unit.INSTANCE;
            // Ids 12 and 13 both send a new UpdateCopyLinkDialogVisible, so they behave the same.
            case 12:
                UpdateCopyLinkDialogVisible updateCopyLinkDialogVisible = new UpdateCopyLinkDialogVisible();
                this.viewModel.handleIntent(updateCopyLinkDialogVisible);
                return Unit.INSTANCE;
            case 13:
                UpdateCopyLinkDialogVisible updateCopyLinkDialogVisible2 = new UpdateCopyLinkDialogVisible();
                this.viewModel.handleIntent(updateCopyLinkDialogVisible2);
                return Unit.INSTANCE;
            case 14:
                ChannelErrorIntent channelErrorIntent = ChannelErrorIntent.INSTANCE;
                this.viewModel.handleIntent(channelErrorIntent);
                return Unit.INSTANCE;
            // Order matters here: the owner-check intent is handled first, and only then is the
            // delete-account dialog hidden with ShowDeleteAccountDialog(false).
            case 15:
                ChannelOwnerCheckIntent channelOwnerCheckIntent = ChannelOwnerCheckIntent.INSTANCE;
                ChannelSettingsViewModel channelSettingsViewModel = this.viewModel;
                channelSettingsViewModel.handleIntent(channelOwnerCheckIntent);
                ShowDeleteAccountDialog showDeleteAccountDialog = new ShowDeleteAccountDialog(false);
                channelSettingsViewModel.handleIntent(showDeleteAccountDialog);
                return Unit.INSTANCE;
            // Any id outside 0 to 15, negative ids included, ends here and only hides the
            // delete-account dialog.
            default:
                ShowDeleteAccountDialog showDeleteAccountDialog2 = new ShowDeleteAccountDialog(false);
                this.viewModel.handleIntent(showDeleteAccountDialog2);
                return Unit.INSTANCE;
        }
    }
}
