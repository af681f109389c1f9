/*
 * Hands the activity's view model to its collectPrimaryList method and suspends while that runs.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity

internal class PrimaryListLoader(private val activity: GalteFenListActivity) {
    suspend operator fun invoke() {
        activity.collectPrimaryList(activity.viewModel)
    }
}
