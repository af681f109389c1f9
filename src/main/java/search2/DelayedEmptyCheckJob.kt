/*
 * Waits debounceMs, then reads the current key: if it is empty and clearIfEmpty is set, clears
 * items and shows history; if it is non-empty, saves history.
 */
package search2

import kotlinx.coroutines.delay

suspend fun SearchViewModel.delayedEmptyCheckJob(clearIfEmpty: Boolean) {
    delay(debounceMs)
    val inputEmpty = _uiState.value.currentSearchKey.isEmpty()
    if (clearIfEmpty && inputEmpty) {
        clearItems()
        _uiState.value = _uiState.value.copy(
            isShowingSearchHistory = true
        )
    }
    if (_uiState.value.currentSearchKey.isNotEmpty()) {
        saveHistory()
    }

}
