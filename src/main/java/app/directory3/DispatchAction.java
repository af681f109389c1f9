/*
 * Turns a fixed index into one UI action on a DirectoryViewModel, so one Function0 class can stand
 * in for many no-argument callbacks. The constructor stores the view model and the index. Each
 * call to invoke switches on the index and hands a message object to the view model's
 * handleIntent; some branches also record an analytics event through AnalyticsTracker. Branch 0
 * first reads the current user's VIP type to choose between hiding a dialog and opening the
 * subscription screen. Every branch returns Unit.INSTANCE.
 */
package app.directory3;

import com.cloud.sophon.android.models.dto.entity.UserDto;
import com.cloud.sophon.android.models.enums.VipType;

import analytics.AnalyticsTracker;

import app.download.UserRepository;
import app.download.UserStorageManager;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelperKt;

public final class DispatchAction implements Function0 {

    /**
     * Picks the switch branch that invoke runs; it is set once in the constructor and never
     * changes, so one instance always performs the same action.
     */
    public final int index;

    public DispatchAction(DirectoryViewModel viewModel, int index) {
        this.index = index;
        this.dispatcher = viewModel;
    }

    /**
     * The view model that receives every message sent by invoke; it is shared with whoever created
     * this callback.
     */
    public final DirectoryViewModel dispatcher;

    @Override
    public final Object invoke() {
        // Stays null when no user DTO can be built, and branch 0 relies on that null case below.
        VipType vipType = null;

        switch (index) {
            case 0:
                UserRepository userRepository = UserRepository.INSTANCE;
                // Builds a DTO from the repository's current user and the storage manager's cached
                // entity; the result is null-checked before its VIP type is read.
                UserDto userDto = UserDto.Companion.fromEntity(UserRepository.INSTANCE.getCurrentUser(), UserStorageManager.cachedEntity);
                if (userDto != null) {
                    vipType = userDto.getVipType();
                }
                // Only a VIP type equal to REGULAR opens the subscription screen. A null DTO
                // leaves vipType null, and null is not REGULAR, so that case hides the space
                // dialog just like any paid type does.
                if (vipType != VipType.REGULAR) dispatcher.handleIntent(new UpdateSpaceIsNotEnoughDialogVisible(false));
                else dispatcher.handleIntent(NavigateToSubscriptionActivity.instance);
                return Unit.INSTANCE;
            case 1:
                dispatcher.handleIntent(new UpdateSpaceIsNotEnoughDialogVisible(false));
                return Unit.INSTANCE;
            case 2:
                dispatcher.handleIntent(new OnTopSelectAllClick());
                return Unit.INSTANCE;
            case 3:
                dispatcher.handleIntent(new UpdateSubscriptionDialogVisible(false, null));
                return Unit.INSTANCE;
            case 4:
                // Sends a new message built with the argument 0.
                dispatcher.handleIntent(new CheckSelectedProductToCreateOrder2(0));
                return Unit.INSTANCE;
            case 5:
                dispatcher.handleIntent(new UpdateBottomDialogVisible());
                return Unit.INSTANCE;
            case 6:
                // Logs the analytics event before sending the close message, so the event is
                // recorded even if handling the message fails.
                ComposeHelperKt.logSingleParamEvent("content", "", AnalyticsTracker.INSTANCE, "Select_cancel_All_Files");
                dispatcher.handleIntent(OnTopCloseClick.instance);
                return Unit.INSTANCE;
            case 7:
                dispatcher.handleIntent(new UpdateBottomDialogVisible());
                return Unit.INSTANCE;
            case 8:
                dispatcher.handleIntent(ClearCheckLinkDialog.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                dispatcher.handleIntent(new UpdateOperationAddDialogVisible());
                return Unit.INSTANCE;
            case 10:
                dispatcher.handleIntent(NavigateToBotActivity.instance);
                return Unit.INSTANCE;
            case 11:
                dispatcher.handleIntent(new UpdateSetCompressPasswordDialogVisible());
                return Unit.INSTANCE;
            case 12:
                // Logs through logEvent directly with a one-entry map of "content" to an empty
                // string, rather than through the helper used by the other logging branches.
                AnalyticsTracker.INSTANCE.logEvent("share_page_preview_close", MapsKt.mapOf(TuplesKt.to("content", "")));
                dispatcher.handleIntent(new UpdateShareCodePreviewDialogVisible());
                return Unit.INSTANCE;
            case 13:
                ComposeHelperKt.logSingleParamEvent("content", "", AnalyticsTracker.INSTANCE, "share_page_preview_open");
                dispatcher.handleIntent(NavigateToIxlaRiaListActivity.instance);
                return Unit.INSTANCE;
            case 14:
                dispatcher.handleIntent(new UpdateInputCheckPwdDialogVisible());
                return Unit.INSTANCE;
            case 15:
                dispatcher.handleIntent(CheckShareInfoToIxlaRiaShareListActivity.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                // Here the message is sent before the event is logged, the reverse of the order in
                // branches 6 and 13; the same order holds in branches 17 and 18.
                dispatcher.handleIntent(new UpdateInAppReviewDialogVisible(false));
                ComposeHelperKt.logSingleParamEvent("content", "", AnalyticsTracker.INSTANCE, "app_rating_dialog_remind_later");
                return Unit.INSTANCE;
            case 17:
                dispatcher.handleIntent(InAppReviewDialogOnClickGoToRating.instance);
                ComposeHelperKt.logSingleParamEvent("content", "", AnalyticsTracker.INSTANCE, "app_rating_dialog_rate_now");
                return Unit.INSTANCE;
            case 18:
                dispatcher.handleIntent(InAppReviewDialogOnClickGiveFeedback.instance);
                ComposeHelperKt.logSingleParamEvent("content", "", AnalyticsTracker.INSTANCE, "app_rating_dialog_feedback");
                return Unit.INSTANCE;
            case 19:
                dispatcher.handleIntent(new ShowChannelJoinOneDialog());
                return Unit.INSTANCE;
            case 20:
                dispatcher.handleIntent(OnSelectExpirationClick.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                dispatcher.handleIntent(new UpdateRenameFileDialogVisible());
                return Unit.INSTANCE;
            case 22:
                dispatcher.handleIntent(new UpdateCreateFolderDialogVisible(false));
                return Unit.INSTANCE;
            case 23:
                dispatcher.handleIntent(OnOperationDeleteConfirm.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                dispatcher.handleIntent(new UpdateDeleteConfirmationDialog());
                return Unit.INSTANCE;
            case 25:
                dispatcher.handleIntent(new UpdateGalteFenDialogVisible());
                return Unit.INSTANCE;
            case 26:
                dispatcher.handleIntent(OnShareDialogPromoteClick.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                dispatcher.handleIntent(new UpdateCopyLinkDialogVisible());
                return Unit.INSTANCE;
            case 28:
                dispatcher.handleIntent(new UpdateCopyLinkDialogVisible());
                return Unit.INSTANCE;
            // Any index not matched above lands here, including negatives and values above 28, so
            // an out-of-range index still sends a message instead of throwing.
            default:
                dispatcher.handleIntent(new UpdateShareSelectExpirationDialogVisible());
                return Unit.INSTANCE;
        }
    }
}
