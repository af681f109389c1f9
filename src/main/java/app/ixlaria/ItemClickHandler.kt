/*
 * Turns a click on a directory stack item or a report reason item into the matching view model
 * intent, with the branch fixed by the type given at construction.
 */
package app.ixlaria

import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem

import analytics.AnalyticsTracker

// Type 0 handles a directory stack item click, any other type a report reason click
class ItemClickHandler(private val viewModel: ReceiveShareViewModel, private val type: Int) : Function1<Object, Unit> {
    override fun invoke(it: Object) {
        when (type) {
            0 -> {
                // The cast throws unless type 0 is only paired with directory stack clicks.
                val item = it as DirectoryStackViewItem
                // The event is logged with an empty content value before the intent is sent.
                AnalyticsTracker.logEvent("share_page_preview", mapOf("content" to ""))
                viewModel.handleIntent(OnDirectoryStackClick(item))
            }
            else -> {
                val item = it as ReportReasonItem
                viewModel.handleIntent(OnReportReasonItemClick(item))
            }
        }
    }

}
