/*
 * Immutable screen state for the lorbera screen; the view model changes it only by copy, so each
 * update is a new value.
 */
package lorbera

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class LorbeRaLocalModel(
    val isLoading: Boolean,
    val isDataInitEnd: Boolean,
    val errorType: ScreenErrorType,
    val isPauseAll: Boolean,
    val showList: List<DirectoryListViewItem>,
    val page: Int,
    val pageSize: Int,
    val isLoadingMore: Boolean,
    val isHaveMore: Boolean
)
