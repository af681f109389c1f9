/*
 * Immutable snapshot of the directory screen: loading and error status, title, list or grid mode,
 * the directory stack and its current entry, the listed items and intents, and flags for creating
 * folders, sharing and save-and-extract.
 */
package app.rentafen

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

/**
 * As a data class, its twelve properties all take part in equals, and copy can change individual
 * fields.
 */
data class RentaFenListModel(
    val isLoading: Boolean,
    val title: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val directoryItems: List<DirectoryListViewItem>,
    val intentList: List<RentaFenIntentItem>,
    val isShowCreateDirectory: Boolean,
    val isFromShare: Boolean,
    val currentDirectoryStack: DirectoryStackViewItem?,
    val isSaveAndExtract: Boolean = false,
    val shareId: String = ""

)
