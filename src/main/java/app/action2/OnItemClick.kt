/*
 * UI intent that carries the directory list item the user clicked.
 */
package app.action2

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : UiIntent
