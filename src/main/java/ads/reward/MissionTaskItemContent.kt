/*
 * Draws one progress-count cell for a task, marking positions below its completed count.
 */
package ads.reward

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cloud.sophon.android.models.results.UserTasksResult

internal class MissionTaskItemContent(
    private val task: UserTasksResult,
    private val highlighted: Boolean
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // With completedCount 2, indices 0 and 1 are marked and index 2 is not.
        val countChanged = index < task.completedCount
        MissionCenterCountItem(index, countChanged, highlighted)
    }
}
