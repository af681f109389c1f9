/*
 * Emits a one-off eventFlow event that opens the preview for item.
 */
package app.action2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

public suspend fun emitPreview(viewModel: DirectoryListViewModel, item: PreviewListIntentItem) {
  viewModel.eventFlow.emit(NavigateToPreviewActivity(item))
}
