/*
 * Wraps the DirectoryStackViewItem tied to a stack click as an AppUtils subtype.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

data class OnDirectoryStackClick(
    val item: DirectoryStackViewItem
) : AppUtils()
