/*
 * Data class pairing a list item with its new selection flag; isCreate defaults to false.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.util2.CommonUtils

data class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean,
    val isCreate: Boolean = false
) : CommonUtils()
