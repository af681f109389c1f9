/*
 * Carries one directory list item and whether it is now selected.
 */
package app.search2

import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemSelectedFilesChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean,
) : CommonUtils()
