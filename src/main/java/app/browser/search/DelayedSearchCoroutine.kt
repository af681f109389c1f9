package app.browser.search

import androidx.lifecycle.viewModelScope
import app.directory3.CheckSearchShareCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits for the debounce delay, then refreshes the cloud search item when a search key is set. */
suspend fun BrowserSearchViewModel.delayedSearch(query: String) {
    delay(debounceDelay)
    // The key is read after the delay, so the current key, not query, decides whether anything
    // runs.
    val keyword = mutableState.value.currentSearchKey
    if (keyword.isNotEmpty()) {
        mutableState.value = mutableState.value.copy(cloudSearchCommand = emptyList())
        viewModelScope.launch { addCloudSearchItem() }
        // Checks the query argument, which may differ from the key read above.
        openShareCode(query)
    }
}
