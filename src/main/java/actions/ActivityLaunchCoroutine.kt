/*
 * Starts three sibling coroutines in the receiver scope: one loads the preview, one refreshes it,
 * and one collects view model events, each running independently.
 */
package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ActivityLaunchCoroutine(activity: PreviewFileChannelActivity) {

    launch {
        LoadPreviewCoroutine(activity).load()
    }
    launch {
        RefreshPreviewCoroutine(activity).refresh()
    }
    launch {
        ViewModelStateCollector(activity)
    }
}
