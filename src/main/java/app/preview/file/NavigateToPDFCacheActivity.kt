/*
 * Carries the DirectoryListViewItem whose local path and name open the PDF editor.
 */
package app.preview.file

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class NavigateToPDFCacheActivity(
    val item: DirectoryListViewItem,
)
