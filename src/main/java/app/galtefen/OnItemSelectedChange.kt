/*
 * An intent that sets one item's selection, matched to items by fileId.
 */
package app.galtefen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedChange(val item: DirectoryListViewItem, val isSelected: Boolean) :
    AppUtils()
