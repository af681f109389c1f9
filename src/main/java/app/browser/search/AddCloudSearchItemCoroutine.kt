package app.browser.search

import com.cloud.sophon.android.android.models.enums.BrowserItemType
import com.cloud.sophon.android.android.models.views.BrowserSearchItem

/**
 * Adds a cloud search item to browser results.
 * This function adds a search item for the current search key
 * that represents searching in cloud storage.
 */
fun BrowserSearchViewModel.addCloudSearchItem() {
    try {
        val items = mutableListOf<BrowserSearchItem>()
        // The list always holds exactly this one item, so isShowCloudSearch below is always set
        // true.
        items.add(
            BrowserSearchItem(
                title = "Search in cloud storage", url = "",
                stringId = mutableState.value.currentSearchKey,
                type = BrowserItemType.CLOUD
            )
        )

        // Update UI state to show cloud search option
        mutableState.value = mutableState.value.copy(
            isShowCloudSearch = items.isNotEmpty(), cloudSearchCommand = items
        )
    } catch (e: Exception) {
        // A null exception message is posted as an empty string, and the state is left unchanged.
        postError(e.message ?: "", e)
    }
}
