/*
 * Turns actionType into a click action: 0 and 1 open footer links as H5 pages through
 * handleIntent, and any other value launches dispatchEmit in the view model's scope.
 */
package app.membership.dialog

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryOperationModel
import app.directory3.DirectoryViewModel
import app.directory3.NavigateToH5Page
import kotlinx.coroutines.launch

/**
 * 订阅链接操作 Lambda 类
 */
class SubscriptionLinkAction(
    private val viewModel: PaywallViewModel,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            // Type 0 opens footerLinks[0] with linkId 0. Both casts need a DirectoryViewModel
            // whose state is a DirectoryOperationModel, or they throw ClassCastException.
            0 -> {
                val viewModel = viewModel as DirectoryViewModel
                val linkInfo =
                    (viewModel.uiStateFlow.value as DirectoryOperationModel).footerLinks[0]
                viewModel.handleIntent(
                    NavigateToH5Page(
                        linkId = 0,
                        linkItem = linkInfo
                    )
                )
            }
            // Type 1 reads index 2, not 1, and passes linkId 2 to match, so footerLinks needs at
            // least three entries.
            1 -> {
                val viewModel = viewModel as DirectoryViewModel
                val linkInfo =
                    (viewModel.uiStateFlow.value as DirectoryOperationModel).footerLinks[2]
                viewModel.handleIntent(
                    NavigateToH5Page(
                        linkId = 2,
                        linkItem = linkInfo
                    )
                )
            }
            else -> {
                // Any other actionType hands off to dispatchEmit in the view model's scope.
                viewModel.viewModelScope.launch { viewModel.dispatchEmit() }
            }
        }
    }
}
