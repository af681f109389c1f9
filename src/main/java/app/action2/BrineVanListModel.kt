/*
 * Immutable snapshot of the directory-list screen's UI state, so a data-class copy() can change
 * one field and keep the rest.
 */
package app.action2

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class BrineVanListModel(
    val isLoading: Boolean,
    val title: String,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<DirectoryStackViewItem>,
    val currentDirectoryStack: DirectoryStackViewItem?,
    val directoryItems: List<DirectoryListViewItem>
)
