package app.newuser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

internal class MainIntentEmitter(private val viewModel: NewUserViewModel) {
  suspend operator fun invoke() {
    // Packs the current share id and password into the success event.
    val item = MainIntentItem(viewModel.uiState.value.shareId, viewModel.uiState.value.sharePwd)
    viewModel.events.emit(SubscriptionSuccess(item = item))
  }
}
