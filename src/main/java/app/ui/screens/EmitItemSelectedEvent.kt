/*
 * Emits a `NavigateToDirectoryIntent` for the given item on the view model's `sharedEvents` flow.
 */
package app.ui.screens

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

class EmitItemSelectedEvent(private val viewModel: TransferUnzipViewModel, private val item: DirectoryIntentItem) {
    suspend fun emit() {
        viewModel.sharedEvents.emit(NavigateToDirectoryIntent(item))
    }
}
