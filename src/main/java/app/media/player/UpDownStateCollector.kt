package app.media.player

import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity

/**
 * Handler applied to each event collected from the view model's event flow.
 */
class UpDownStateCollector(
    private val activity: UpDownListActivity
) {
    // The event type has no cases, so every event falls through the exhaustive when
    suspend fun invoke(it: Any?) {
        throw NoWhenBranchMatchedException()
    }
}
