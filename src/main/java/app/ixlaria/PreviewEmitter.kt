package app.ixlaria

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * 发射 NavigateToPreviewActivity 事件（预览文件）
 *
 * @param viewModel - ReceiveShareViewModel（用于发射事件）
 * @param item - 预览文件的意图项
 *
 */
class PreviewEmitter(
    private val viewModel: ReceiveShareViewModel,
    private val item: PreviewListIntentItem
) {
    suspend operator fun invoke() {
        // As a suspend call, this must run in a coroutine, and emit may wait until the flow takes
        // the event.
        viewModel.eventFlow.emit(NavigateToPreviewActivity(item))
    }
}
