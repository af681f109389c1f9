package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviewStartCoroutine(
    private val scope: CoroutineScope,
    private val activity: PrepareFileChannelActivity,
) {
    /**
     * Separate launches let state collection and event collection run concurrently, so neither
     * waits for the other.
     */
    fun run() {
        val theA = activity
        scope.launch { PreviewLoader(theA).run() }
        scope.launch { PreviewFlowCollector(theA).run() }
    }
}
