package search2

import kotlinx.coroutines.delay

suspend fun SearchViewModel.delayedEmptyCheckJob(clearIfEmpty: Boolean) {
    // Input is read again after the wait, so only settled text leads to clearing.
    delay(debounceMs)
    val inputEmpty = _mutableState.value.inputText.isEmpty()
    if (clearIfEmpty && inputEmpty) {
        clearItems()
        _mutableState.value = _mutableState.value.copy(
            viewState = SearchViewState.Idle
        )
    }
    // Runs whatever clearIfEmpty is.
    if (_mutableState.value.currentSearchKey.isNotEmpty()) {
        saveHistory()
    }

}
