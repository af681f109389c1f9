/*
 * Collects the view model's events and handles each with a new NavigationEventHandler;
 * collectLatest cancels an unfinished handler when a newer event arrives.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import kotlinx.coroutines.flow.collectLatest

class NavigationEventCollector(
    private val activity: GalteFenListActivity
) {
    suspend fun collect() {
        activity.viewModel.events.collectLatest { event ->
            NavigationEventHandler(activity).handle(event)
        }
    }

    suspend operator fun invoke() = collect()
}
