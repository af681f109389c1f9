/*
 * Data class carrying one DirectoryAddItem, compared by that item, extending AppUtils.
 */
package brinevan

import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import app.ui.compose.AppUtils

data class OnOperationAddClick(
    val item: DirectoryAddItem
) : AppUtils()
