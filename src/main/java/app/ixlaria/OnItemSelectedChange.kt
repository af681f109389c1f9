/*
 * Event data pairing a directory list item with its new selection flag.
 */
package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean
) : CommonUtils(0)
