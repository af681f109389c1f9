package actions

/**
 * Emits the shared NavigateEvent value, which carries no data; emit can suspend.
 */
suspend fun NavigationEventEmitter(viewModel: PreviewViewModel) {
    viewModel.mutableEvents.emit(NavigateEvent)
}
