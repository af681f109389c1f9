/*
 * Binds one view model and one preview item into a suspending callable.
 */
package app.upload

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * Emits a [NavigateToPreviewActivity] event for [item].
 */
class EmitPreviewNavigation(private val viewModel: UploadListViewModel, private val item: PreviewListIntentItem) {
    /**
     * Can only be called from a coroutine, because emit suspends.
     */
    suspend operator fun invoke() {
        viewModel.events.emit(NavigateToPreviewActivity(item))
    }
}
