package app.browser

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.CoroutineScope

/**
 * 预览事件处理器的Lambda函数
 */
class EmitPreviewLambda(
    val viewModel: BrowserWebViewModel,
    val item: PreviewListIntentItem
) : suspend (CoroutineScope) -> Unit {

    /**
     * Wraps the preview item in NavigateToPreviewVideoActivity and returns once the emit call completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.browserEvents.emit(
            NavigateToPreviewVideoActivity(item)
        )
    }
}
