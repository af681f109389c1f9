/*
 * Fills the home screen's shortcut row, first publishing four fixed site shortcuts. For a
 * signed-in user it then puts often visited pages from the browser history in front of them and
 * keeps the first four. Any early return leaves the four defaults in place. An exception goes to
 * postError with its message, or an empty string when it has none.
 */
package app.home

import app.download.BrowserManager
import app.download.UserRepository
import app.download.UserStorageManager
import app.log.LogTags
import b3.JsonSerializer
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.FixedSearchItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.requests.QueryBrowserVisitRequest

class CopyLinkTask(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        try {
            val initialItems = mutableListOf(
                FixedSearchItem("X(Twitter)", "http://www.twitter.com", "0", true, "",R.drawable.ic_home_x),
                FixedSearchItem("Vimeo", "http://www.vimeo.com", "1", true, "",R.drawable.ic_home_vimeo),
                FixedSearchItem("TikTok", "http://www.tiktok.com", "3", true, "",R.drawable.ic_home_tiktok),
                FixedSearchItem("FaceBook", "http://www.facebook.com", "4", true, "",R.drawable.ic_home_facebook)
            )
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                fixedSearchItemList = initialItems
            )

            val currentUser = UserRepository.currentUser
            val user = UserDto.fromEntity(currentUser, UserStorageManager.getCachedEntity())
            val userId = user?.userId
            // With no user id the history lookup is skipped and the defaults published above stay.
            if (userId.isNullOrEmpty()) {
                return
            }
            val queryRequest = QueryBrowserVisitRequest(userId)
            val histories = BrowserManager.getBrowserUrlVisit(queryRequest)
            LogTags.log(
                "MainHomeViewModel",
                JsonSerializer(1).toJson(histories),
                "getBrowserSearchHistoriesByUserId"
            )
            if (histories.isEmpty()) return

            // Frequently visited pages are put in front of the fixed shortcuts
            val minCount = 5L
            // Only pages with a count of at least 5 qualify. The next filter also drops entries
            // with a blank favicon, url or title, and the rest are ordered by count, highest
            // first.
            val filteredList = histories.filter { item ->
                item.count >= minCount
            }
            val filteredItems = filteredList
                .filter { item ->
                    item.favicon.isNotBlank() &&
                            item.url.isNotBlank() &&
                            item.title.isNotBlank()
                }
                .sortedByDescending { it.count }
            val histList = filteredItems.map { item ->
                FixedSearchItem(item.title, item.url, "", true,item.favicon,R.drawable.ic_google)
            }
            initialItems.addAll(0, histList)

            // Four defaults plus at least one history entry exceed four, so the first four are
            // kept. With no qualifying entry the size is exactly four and the full default list is
            // used. Example: history counts 9 and 6 give [9, 6, X(Twitter), Vimeo].
            val fixedItems = initialItems.takeIf { it.size > 4 }?.take(4)
            if (fixedItems != null) {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    fixedSearchItemList = fixedItems
                )
            } else {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    fixedSearchItemList = initialItems
                )
            }
        } catch (e: Exception) {
            viewModel.postError(e.message ?: "", e)
        }

    }
}
