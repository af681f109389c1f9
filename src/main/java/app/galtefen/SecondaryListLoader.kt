/*
 * Hands the activity's view model to its collectSecondaryList method and suspends while that runs.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity

internal class SecondaryListLoader(private val activity: GalteFenListActivity) {
    suspend operator fun invoke() {
        activity.collectSecondaryList(activity.viewModel)
    }
}
