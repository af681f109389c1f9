package app.browser.search

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open web browser intent handler
 */
suspend fun BrowserSearchViewModel.openWebIntent(id: Long, url: String, title: String) {
    try {
        saveSearchHistory(title, url, id.toString())
        val intent = BrowserWebIntentItem(
            type = this.mutableState.value.currentIntentType,
            title = title,
            url = url,
            tabModel = this.mutableState.value.currentTabModel
        )
        // The effect is launched on Main without waiting, so the finally block may reset state
        // before it is posted.
        CoroutineScope(Dispatchers.Main).launch {
            mutableEvents.emit(NavigateToBrowserActivity(intent))
        }
    } catch (e: Exception) {
        postError(e.message ?: "", e)
    } finally {
        // Runs on success and failure alike.
        mutableState.value = mutableState.value.copy(isLoading = false, isShowCloudSearch = false)
    }
}
