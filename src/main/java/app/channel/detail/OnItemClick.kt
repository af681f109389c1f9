/*
 * UI intent carrying one directory list item, compared by value.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : UiIntent {
}
