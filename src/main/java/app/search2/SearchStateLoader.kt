/*
 * Starts state collection by handing the activity's own view model back to its collectStateFlow.
 */
package app.search2

import com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity

internal class SearchStateLoader(
    private val activity: SearchChannelActivity
) {
    suspend fun invoke() {
        val viewModel = activity.viewModel
        activity.collectStateFlow(viewModel)
    }
}
