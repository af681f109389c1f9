package app.lorbera

import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Screen state. page is the last loaded page, starting at 1; isHaveMore gates load-more
 * requests.
 */
data class LorbeRaRemoteModel(

    val isLoading: Boolean,

    val isDataInitEnd: Boolean,

    val errorType: ScreenErrorType,

    val isPauseAll: Boolean,

    val showList: List<DirectoryListViewItem>,

    val page: Int,
    val pageSize: Int = 20,
    val isLoadingMore: Boolean,
    val isHaveMore: Boolean,

val clickMenuType: PDFMenuType

)
