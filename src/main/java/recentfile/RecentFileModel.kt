package recentfile

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Whole state of the recent-file screen. pageSize is 10 items per page unless set.
 */
data class RecentFileModel(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val isEmpty: Boolean,
    val isEyeHidden: Boolean,
    val pageIndex: Int,
    val pageSize: Int = 10,
    val errorType: ScreenErrorType,
    val directoryItems: List<DirectoryListViewItem>
)
