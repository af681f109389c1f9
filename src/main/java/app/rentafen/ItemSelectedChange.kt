/*
 * A checkbox intent, and handleIntent sets isSelected on the items whose fileId matches, then
 * refreshes the selection operations.
 */
package app.rentafen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class ItemSelectedChange(val item: DirectoryListViewItem, val selected: Boolean) : AppUtils() {
    override fun toString(): String = "OnItemSelectedChange(item=$item, isSelected=$selected)"
}
