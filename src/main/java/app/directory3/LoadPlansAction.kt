package app.directory3

import app.json.JsonSerializer
import app.log.LogTags

internal class LoadPlansAction(private val viewModel: DirectoryViewModel, private val plans: List<Plan>) {
    suspend operator fun invoke() {
        val list = viewModel.convertGoogleBillingToSubscriptionPlans(plans)
        LogTags.d("plans", JsonSerializer(1).toJson(list), "plans")
        val subscriptionDialogItem = viewModel.uiState.value.subscriptionDialogItem
        // One state update fills both the dialog items and subscriptionPlans before
        // onSubscriptionPlansLoaded is called.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            subscriptionDialogItem = subscriptionDialogItem.copy(items = list),
            subscriptionPlans = list
        )
        viewModel.onSubscriptionPlansLoaded()
    }
}
