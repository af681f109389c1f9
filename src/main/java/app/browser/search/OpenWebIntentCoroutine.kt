/*
 * Records the chosen page in search history, then emits a navigation event built from the current
 * intent type and tab model in view model state. Any failure goes to postError. The loading and
 * cloud-search flags are cleared in every case.
 */
package app.browser.search

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open web browser intent handler
 */
suspend fun BrowserSearchViewModel.openWebIntent(id: Long, url: String, title: String) {
    try {
        // The id is stored as its decimal text, so 42L is saved as "42".
        saveSearchHistory(title, url, id.toString())
        val intent = BrowserWebIntentItem(
            type = this.mutableState.value.currentIntentType,
            title = title,
            url = url,
            tabModel = this.mutableState.value.currentTabModel
        )
        // The effect is posted on Main and awaited before the finally block resets state.
        withContext(Dispatchers.Main) {
            mutableEvents.emit(NavigateToBrowserActivity(intent))
        }
    } catch (e: Exception) {
        postError(e.message ?: "", e)
    } finally {
        mutableState.value = mutableState.value.copy(isLoading = false, isShowCloudSearch = false)
    }
}
