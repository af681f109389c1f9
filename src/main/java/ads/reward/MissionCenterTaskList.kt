/*
 * Lays out the mission center's task section inside a lazy list item. It shows a context header,
 * then the counter for the type 3 task when one exists. Unless the state's enableList flag is set,
 * it also shows a white panel with top-rounded corners listing the remaining tasks. Each tap on a
 * task reaches the view model as a MissionItemClick intent.
 */
package ads.reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.models.results.UserTasksResult

class MissionCenterTaskList(
    private val uiState: State<MissionCenterModel>,
    private val viewModel: RewardAdViewModel
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(5.dp))
        val state = (uiState.value)
        // Passes true when the list holds no task of type 3.
        MissionCenterContext(
            state.list.firstOrNull { it.taskType == 3 } == null
        )
        Spacer(modifier = Modifier.height(15.dp))
        val maybeInviteTask = state.list.firstOrNull { it.taskType == 3 }
        maybeInviteTask?.let { invite ->
            MissionCenterCountShow(
                invite,
                state.enableList,
                remember(viewModel) { { task: UserTasksResult -> viewModel.handleIntent(MissionItemClick(task)) } }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // When enableList is true the panel is skipped, so only the spacers, header and counter
        // remain.
        if (state.enableList) return

        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillParentMaxHeight(1.0f)
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                .background(Color.White)
        ) {
            MissionCenterListTitle()
            // Type 3 tasks appear only in the counter above, type 4 tasks drop out once completed,
            // and every other type stays. For example, types [1, 3, 4 done, 4 open] render as [1,
            // 4 open].
            state.list
                .filter { item ->
                    item.taskType != 3 && (item.taskType != 4 || !item.isCompleted)
                }
                .forEach { task ->
                    MissionListItem(
                        task,
                        onClick = remember(viewModel, task) { { viewModel.handleIntent(MissionItemClick(task)) } }
                    )
                }
        }
    }
}
