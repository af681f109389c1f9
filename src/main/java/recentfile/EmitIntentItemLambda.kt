/*
 * On invoke, emits a NavigateToDirectoryAction wrapping the given item to the view model's
 * eventFlow.
 */
package recentfile

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

private class EmitIntentItemLambda(private val viewModel: RecentFileViewModel, private val item: DirectoryIntentItem) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NavigateToDirectoryAction(item))
    }
}
