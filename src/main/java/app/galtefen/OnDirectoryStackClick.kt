/*
 * An intent to reopen a directory chosen from the breadcrumb stack.
 */
package app.galtefen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : AppUtils()
