/*
 * UI intent carrying the directory list item the user tapped.
 */
package app.directory2

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class DirectoryItemClick(
    val item:DirectoryListViewItem
) : UiIntent {
    /**
     * Printed under the label OnItemClick, not the class name.
     */
    override fun toString(): String = "OnItemClick(item=$item)"
}
