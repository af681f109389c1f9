/*
 * Intent for a tapped list entry: folders open, files extract.
 */
package app.action

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : UiIntent
