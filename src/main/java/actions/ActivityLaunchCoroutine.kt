package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the event collector as a child coroutine and returns without waiting; cancelling the
 * receiver scope cancels it. (The view model's toast and operation flows are collected by
 * DirectoryOperationActivity itself.)
 */
suspend fun CoroutineScope.ActivityLaunchCoroutine(activity: PreviewFileChannelActivity) {
    launch {
        ViewModelStateCollector(activity)
    }
}
