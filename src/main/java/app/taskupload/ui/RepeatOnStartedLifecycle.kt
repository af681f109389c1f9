package app.taskupload.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.cloud.sophon.android.android.activities.taskuploadlist.TaskUploadListActivity

import kotlinx.coroutines.launch

/**
 * repeatOnLifecycle cancels these collectors whenever the activity drops below STARTED and
 * relaunches them each time it returns to STARTED.
 */
internal suspend fun repeatOnStartedLifecycle(activity: TaskUploadListActivity) {
    // 当页面进入并停留在前台时，lifecycle 处于 Started 状态。
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // The state is drawn by the screen itself; this collector only keeps the flow active.
            activity.viewModel.uiState.collect { }
        }

        launch {
        }
    }
}
