/*
 * Converts billing product details into subscription plans, logs them as JSON and stores the same
 * list in the operation state, then notifies the view model.
 */
package app.directory3

import app.json.JsonSerializer
import com.android.billingclient.api.ProductDetails
import app.log.LogTags

internal class LoadPlansAction(private val viewModel: DirectoryViewModel, private val plans: List<ProductDetails>) {
    suspend operator fun invoke() {
        val list = viewModel.convertGoogleBillingToSubscriptionPlans2(plans)
        LogTags.d("plans", JsonSerializer(1).toJson(list), "plans")
        val subscriptionDialogItem = viewModel.operationState.value.subscriptionDialogItem
        // The dialog item is copied rather than rebuilt, so only its plans change, and both it and
        // the top-level plans get the same list.
        viewModel.operationState.value = viewModel.operationState.value.copy(
            subscriptionDialogItem = subscriptionDialogItem.copy(plans = list),
            plans = list
        )
        viewModel.onSubscriptionUpdated()
    }
}
