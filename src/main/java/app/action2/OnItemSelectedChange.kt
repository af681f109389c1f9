/*
 * UI intent pairing a directory list item with its new selection state.
 */
package app.action2

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean
) : UiIntent
