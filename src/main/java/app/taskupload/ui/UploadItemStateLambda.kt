package app.taskupload.ui

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

// Publishes a fresh result value on the view model's result flow.
class UploadItemStateLambda(
    val viewModel: UploadListViewModel,
    val item: TaskUploadListViewItem
) {
    /**
     * A new instance is never equal to the previous value, so the state flow always emits it.
     */
    suspend operator fun invoke() {
        viewModel.resultFlow.value = WebPreviewUtils()
    }
}
