/*
 * Holds one immutable snapshot of the compressed-file list screen: loading and error state, list
 * layout, the directory stack and its current entry, the previewed item, its file id, the listed
 * entries, and display flags, where only the submit-button flag has a default (true).
 */
package app.action

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class DirectoryCompressListModel(
    val isLoading: Boolean,
    val title: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val currentDirectoryStack: DirectoryStackViewItem?,
    val currentItem: PreviewListItem?,
    val fileId: String,
    val directoryItems: List<DirectoryListViewItem>,
    val isShowSubmitButton: Boolean = true,
    val isAdShow: Boolean,
)
