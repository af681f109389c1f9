/*
 * UI intent carrying one directory list item, compared by value.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemFolderClick(val item: DirectoryListViewItem) : UiIntent {
}
