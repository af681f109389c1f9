/*
 * Immutable UI state for the recent or hidden file list. It holds the loading and paging flags,
 * the error kind, the eye toggle and the rows to show. The screen reads it by collecting
 * viewModel.uiStateView.
 */
package recentfile

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class RecentFileModel(
    @JvmField val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    @JvmField val isEmpty: Boolean = false,
    val isEyeHidden: Boolean = false,
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val directoryItems: List<DirectoryListViewItem> = emptyList()
)
