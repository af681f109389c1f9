/*
 * Sends a NavigateToPreview event for the given preview item through the view model.
 */
package app.galtefen

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

internal class PreviewEmitter(private val viewModel: DirectoryListViewModel, private val item: PreviewListIntentItem) {
    suspend operator fun invoke() {
        viewModel.emitEvent { NavigateToPreview(item) }
    }
}
