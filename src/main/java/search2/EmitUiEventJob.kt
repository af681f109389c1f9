package search2

/**
 * Emits UiEvent with no payload and leaves state unchanged.
 */
suspend fun SearchViewModel.emitUiEventJob() {
    _events.emit(SearchEvent.UiEvent)
}
