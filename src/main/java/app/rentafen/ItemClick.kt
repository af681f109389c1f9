/*
 * A list-tap intent, and handleIntent previews a tapped file or loads a tapped folder.
 */
package app.rentafen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class ItemClick(val item: DirectoryListViewItem) : AppUtils() {
    override fun toString(): String = "OnItemClick(item=$item)"
}
