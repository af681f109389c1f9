/*
 * A NavigationIntent wrapping a DirectoryIntentItem, which the view model emits when a directory
 * item is clicked.
 */
package recentfile

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

// Navigation Intents
data class NavigateToDirectoryAction(
    val item: DirectoryIntentItem
) : NavigationIntent() {
    override fun toString(): String = "NavigateToBrineVanListActivity(item=$item)"
}
