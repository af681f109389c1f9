package search2

/**
 * Emits NavigateBack with no payload and leaves state unchanged.
 */
suspend fun SearchViewModel.emitUiEventJob() {
    _event.emit(NavigateBack)
}
