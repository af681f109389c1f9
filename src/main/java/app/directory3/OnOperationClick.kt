/*
 * Selection event for an operation of the given type on the selected list items.
 */
package app.directory3

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnOperationClick(
    val type: DirectoryOperationType,
    val selectList: List<DirectoryListViewItem>
) : SelectionEvent()
