/*
 * Emits OnRetryPlay, which wraps the given item, into the view model's eventFlow.
 */
package app.preview

import com.cloud.sophon.android.android.models.intent.PreviewListItem
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

internal class RetryPlayback(
    private val scope: CoroutineScope,
    private val viewModel: PreviewVideoViewModel,
    private val item: PreviewListItem,
) {
    suspend operator fun invoke() {
        try {
            viewModel.eventFlow.emit(OnRetryPlay(item))
        } catch (error: Exception) {
            ServiceUtils.checkActive(scope)
            JsonLogger.logError("重试播放失败", error)
        }
    }
}
