/*
 * Navigation event carrying the directory intent item to operate on.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToDirectoryOperation(
    val item: DirectoryIntentItem
): NavigationEvent()
