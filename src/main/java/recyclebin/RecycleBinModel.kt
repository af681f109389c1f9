/*
 * Immutable state of the recycle bin screen, read by the composables through the view model's
 * state. Pages default to ten items, and load-more starts off.
 */
package recyclebin

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.VipType

data class RecycleBinModel(
    @JvmField val isLoading: Boolean,
    val isLoadingMore: Boolean = false,
    val vipType: VipType,
    val pageIndex: Int,
    val pageSize: Int = 10,
    val errorType: ScreenErrorType,
    val selectDirectoryItems: List<DirectoryListViewItem>,
    val directoryItems: List<DirectoryListViewItem>
)
