/*
 * On invoke, emits a NavigateToPreviewAction wrapping the given item to the view model's
 * eventFlow.
 */
package recentfile

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

private class EmitPreviewIntentLambda(
    private val viewModel: RecentFileViewModel,
    private val item: PreviewListIntentItem
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NavigateToPreviewAction(item))
    }
}
