/*
 * Starts the state loader and the event collector side by side in the given scope.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviewStartCoroutine(
    private val scope: CoroutineScope,
    private val activity: PrepareFileChannelActivity,
) {
    fun run() {
        // Each collector suspends until its flow ends, so separate launches keep one from holding
        // up the other.
        scope.launch { PreviewLoader(activity).run() }
        scope.launch { PreviewFlowCollector(activity).run() }
    }
}
