/*
 * Intent setting one entry's selection flag, matched by its fileId.
 */
package app.action

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedChange(val item: DirectoryListViewItem, val isSelected: Boolean) : UiIntent
