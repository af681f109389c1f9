package app.taskupload.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.faceimg.SharedFlowCollector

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
            activity.viewModel.uiState.collect(SharedFlowCollector(this, 1))
        }

        launch {
        }
    }
}
