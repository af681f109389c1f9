/*
 * Holds one immutable snapshot of a directory list screen. It carries the loading and error
 * status, the list type, and the folder stack and its items. It also holds flags for upload,
 * download, animation, the promotion page and the share dialogs.
 */
package app.directory

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class DirectoryListModel(
    val isLoading: Boolean,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val directoryItems: List<DirectoryListViewItem>,
    val isShowUploadDialog: Boolean,
    val isUploading: Boolean,
    val isDownloading: Boolean,
    val animState: Boolean,
    val showPromoteH5: Boolean,
    val isShowSharePromoteDialog: Boolean,
    val isShowShareGuideDialog: Boolean
)
