/*
 * Immutable screen state for the directory list, holding the loading flag, the error kind, the
 * list-or-grid mode, the navigation stack and the shown items. Loaders change it with copy and
 * replace only the fields they touch.
 */
package app.directory2

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

data class DirectoryListState(
    val isLoading: Boolean,
    val errorType: ScreenErrorType,
    val mainDirectoryListType: MainDirectoryListType,
    val directoryStack: List<Any?>,
    val directoryItems: List<DirectoryListViewItem>,
) {
    /**
     * Printed under the label LanmeZaModel.
     */
    override fun toString(): String =
        "LanmeZaModel(isLoading=$isLoading, errorType=$errorType, mainDirectoryListType=$mainDirectoryListType, directoryStack=$directoryStack, directoryItems=$directoryItems)"
}
