package app.browsertab

import app.directory2.ActionResetFileId
import app.download.UserRepository
import app.database2.DatabaseHolder
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem
import com.cloud.sophon.android.android.models.views.BrowserTabItem
import com.cloud.sophon.android.models.requests.UpdateBrowserTabRequest
import w.AppContextHolder

/** "New tab": the search page opens for a new tab. */
object SendCodeIntent : AppContextHolder()

/** "Delete All": every tab of the shown mode is closed, then the search page opens. */
object ActionOpenSearch : AppContextHolder()

/** "Done": the selected tab opens. */
object ShareDialogContent : AppContextHolder()

/** Emitted on eventsFlow to open the search page (BrowserSearchActivity) with the given item. */
data class NavigateToBrowserSearchActivity(val item: BrowserSearchIntentItem) : ActionResetFileId()

/** Opens the search page for a new tab of the mode shown on the tab list. */
internal suspend fun openSearch(viewModel: BrowserTabViewModel) {
    viewModel.emitEvent(NavigateToBrowserSearchActivity(BrowserSearchIntentItem(type = BrowserIntentType.NEW_TAB, tabModel = viewModel.state.value.currentMode)))
}

/** Closes a tab: its stored history entry is marked deleted, so the tab lists no longer show it. */
internal suspend fun closeSearch(tab: BrowserTabItem, viewModel: BrowserTabViewModel) {
    try {
        val userId = UserRepository.currentUser?.userId ?: return
        val request = UpdateBrowserTabRequest(
            stringId = tab.stringId,
            userId = userId,
            url = tab.url,
            title = tab.title,
            lastVisitTime = System.currentTimeMillis(),
            screenShot = tab.screenShot,
            favicon = tab.favicon,
            type = tab.type,
        ).toBrowserHistoryRequest().copy(isDeleted = 1L)
        DatabaseHolder.browserHistoryStore?.updateBrowserHistory(request)
    } catch (e: Exception) {
        viewModel.postError(e.message ?: "", e)
    }
}
