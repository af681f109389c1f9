/*
 * Each branch casts the argument unchecked to the type its event needs, so a mismatched argument
 * throws ClassCastException before anything is sent. Branches 1 to 10 and the fallback wrap the
 * value in an intent and pass it to handleIntent. Branch 0 instead logs an analytics event and
 * starts an order-creation coroutine.
 */
package app.directory3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem

// One callback class shared by several UI callbacks; index picks the event sent to the view model.
class ViewModelEventLambda(
    private val viewModel: DirectoryViewModel,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The event is logged before the coroutine starts, so the click is recorded even
                // if order creation later fails.
                AnalyticsTracker.logEvent("click_activity_banner_page_pay",
                    mapOf(Pair("content", "")))
                // It is launched in viewModelScope, so it is cancelled when the view model is
                // cleared. The built object is invoked with the launched coroutine's scope, and p1
                // must be an Int.
                viewModel.viewModelScope.launch { CheckSelectedProductToCreateOrder(viewModel, p1 as Int)(this) }
            }

            1 -> {
                viewModel.handleIntent(RewardedAdLoadEvent2(p1 as SubscriptionDialogType))
            }

            2 -> {
                viewModel.handleIntent(OnRecycleBinDialogItemClick(p1 as RecycleBinOperationType))
            }

            3 -> {
                viewModel.handleIntent(NavigationToBrowser(p1 as String))
            }

            4 -> {
                viewModel.handleIntent(
                    OnOperationAddClick(p1 as DirectoryAddItem),
                )
            }

            5 -> {
                viewModel.handleIntent(UpdateSetCompressPasswordDialogRememberPassword(p1 as Boolean))
            }

            6 -> {
                viewModel.handleIntent(OnOperationSetCompressPasswordDialogConfirm(p1 as String))
            }

            7 -> {
                viewModel.handleIntent(UpdateIsSharePrivate(p1 as Boolean))
            }

            8 -> {
                viewModel.handleIntent(OnOperationRenameConfirm(p1 as String))
            }

            9 -> {
                viewModel.handleIntent(OnOperationCreateFolderConfirm(p1 as String))
            }

            10 -> {
                viewModel.handleIntent(OnShareOperationTypeClick(p1 as ShareOperationItem))
            }

            else -> {
                viewModel.handleIntent(UpdateShareSelectExpirationConfirm(p1 as ShareExpirationType))
            }
        }
    }
}
