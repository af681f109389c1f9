/*
 * UI intent carrying one directory item and its new selection state.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedFilesChange(val item: DirectoryListViewItem, val isSelected: Boolean) : UiIntent
