/*
 * Intent to set one list item, matched by fileId, as selected or unselected.
 */
package app.directory

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedChange(val item: DirectoryListViewItem, val isSelected: Boolean) : CommonUtils()
