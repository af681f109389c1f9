/*
 * Carries one list item and its new check state when the row's check box is toggled.
 */
package recyclebin

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.nav.base.CommonUtils

data class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean,
) : CommonUtils()
