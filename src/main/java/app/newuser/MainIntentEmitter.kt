/*
 * Emits a SubscriptionSuccess event carrying the share id and password read from the view model's
 * current state.
 */
package app.newuser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

internal class MainIntentEmitter(private val viewModel: NewUserViewModel) {
  suspend operator fun invoke() {
    val item = MainIntentItem(viewModel.stateFlow.value.shareId, viewModel.stateFlow.value.sharePwd)
    viewModel.eventEmitter.emit(SubscriptionSuccess(item = item))
  }
}
