/*
 * Navigation event carrying a DirectoryIntentItem for its target list.
 */
package app.directory

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

data class NavigateToGalteFenList(val item: DirectoryIntentItem): NavigationEvent()
