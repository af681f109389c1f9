/*
 * A navigation intent the view model emits with the filtered preview list and start index when a
 * file is clicked.
 */
package recentfile

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewAction(
    val item: PreviewListIntentItem
) : NavigationIntent() {
    override fun toString(): String = "NavigateToPreviewActivity(item=$item)"
}
