package app.directory3

import com.android.billingclient.api.BillingClient
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode

// The coroutine bodies that DirectoryViewModel starts and that stand nowhere else.

/** Shows the matched plans in the subscription dialog. */
class ApplyPlansTask(private val viewModel: DirectoryViewModel, private val plans: List<SubscriptionPlan2>) {
    operator fun invoke() {
        val state = viewModel.operationState.value
        viewModel.operationState.value = state.copy(
            plans = plans,
            subscriptionDialogItem = state.subscriptionDialogItem.copy(plans = plans),
            isShowSubscriptionPlans = plans.isNotEmpty(),
            isProductLoading = false,
            isOperationLoading = false
        )
        viewModel.onSubscriptionUpdated()
    }
}

/** Opens the subscription dialog of the given type; its products load with it. */
class LoadSubscriptionDialogTask(private val viewModel: DirectoryViewModel, private val type: SubscriptionDialogType) {
    operator fun invoke() {
        viewModel.onSubscriptionDialogRequested(type)
        viewModel.updateSubscriptionDialogVisible(true, type)
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
    }
}

/** A billing connection or purchase that did not succeed ends the loading state. */
class BillingResponseTask(private val viewModel: DirectoryViewModel, private val code: Int) {
    operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false, isProductLoading = false)
        when (code) {
            BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.USER_CANCELED -> Unit
            else -> viewModel.showToast(R.string.subscription_google_query_failure)
        }
    }
}

/** Opens the subscription screen for the given source. */
class RequestSubscriptionTask(private val viewModel: DirectoryViewModel, private val source: String) {
    suspend operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        viewModel.eventChannel.emit(SubscriptionEvent)
    }
}

/** The server's answer to a purchase verification. */
class VerifyResultTask(private val viewModel: DirectoryViewModel, private val result: BaseResult<*>) {
    operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            viewModel.showToast(R.string.subscription_verify_purchase_successful)
            viewModel.onSubscriptionFinished(true)
        } else {
            viewModel.postResult(result)
        }
    }
}
