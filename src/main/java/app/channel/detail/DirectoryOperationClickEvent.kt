/*
 * A UI intent for a directory operation. selectList is empty when no items are passed.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

internal data class OnOperationClick(
    val type: DirectoryOperationType,
    val selectList: List<DirectoryListViewItem> = emptyList()
) : UiIntent
