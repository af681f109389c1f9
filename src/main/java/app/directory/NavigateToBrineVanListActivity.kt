/*
 * Navigation event carrying the directory item to open.
 */
package app.directory

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToBrineVanList(val item: DirectoryIntentItem): NavigationEvent()
