/*
 * UI intent reporting that a directory list item was checked or unchecked, together with its new
 * selection flag.
 */
package app.directory2

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class DirectoryItemSelectedChange(
    val item:DirectoryListViewItem,
    val isSelected: Boolean,
) : UiIntent {
    override fun toString(): String = "OnItemSelectedChange(item=$item, isSelected=$isSelected)"
}
