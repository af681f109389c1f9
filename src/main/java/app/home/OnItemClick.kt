/*
 * An AppUtils value that carries the directory list item that was clicked.
 */
package app.home

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : AppUtils() {
}
