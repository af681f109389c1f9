/*
 * Wraps the item in a StartPreparePlay event and emits it on the view model's eventFlow.
 */
package app.preview

import com.cloud.sophon.android.android.models.intent.PreviewListItem

// 发送开始准备播放事件
suspend fun EmitPreparePlayLambda(viewModel: PreviewVideoViewModel, item: PreviewListItem) {
    viewModel.eventFlow.emit(StartPreparePlay(item))
}
