package app.subscription

suspend fun EmitEventCoroutine(viewModel: SubscriptionViewModel) {
    // Sends the same GooglePayState value every call; emit may suspend until accepted.
    viewModel.eventFlow.emit(GooglePayState)
}
