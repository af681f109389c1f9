/*
 * Fetches one page of recycle-bin entries and maps them to list view items. Page 1 replaces the
 * shown list, and later pages append to it. A failed response or an exception posts the problem
 * and marks LOAD_FAILED. isLoading is only cleared here, never set.
 */
package recyclebin

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinListRequestDto

/**
 * 加载回收箱指定页数据
 */
suspend fun RecycleBinViewModel.LoadRecycleBinPageAction(page: Int) {
    try {
        // The page size is fixed at 10, and the page number is passed through unchanged.
        val pageRequestDto = RecycleBinListRequestDto(page, 10)
        val result = RecycleBinRepository.getRecycleBinList(pageRequestDto)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            val items = mutableListOf<DirectoryListViewItem>()
            // Null data or null items leave the list empty, so they are handled like an empty
            // page.
            result.data?.items?.forEach {
                items.add(DirectoryListViewItem.fromDirectoryItemDto(it))
            }
            setUiState {
                copy(
                    errorType = if (items.isEmpty()) {
                        // Page 1 with no items gives NO_CONTENT. Page 3 with no items gives
                        // LOAD_FAILED, and the earlier items stay shown because appending nothing
                        // keeps the list.
                        if (page == 1) ScreenErrorType.NO_CONTENT else ScreenErrorType.LOAD_FAILED
                    } else {
                        ScreenErrorType.NONE
                    },
                    directoryItems = if (page == 1) items else directoryItems + items
                )
            }
        } else {
            postResult(result)
            // Existing directoryItems are kept on failure; only the error type changes.
            setUiState { copy(errorType = ScreenErrorType.LOAD_FAILED) }
        }
    } catch (e: Exception) {
        postError(e.message ?: "", e)
        setUiState { copy(errorType = ScreenErrorType.LOAD_FAILED) }
    } finally {
        setUiState { copy(isLoading = false) }
    }
}
