/*
 * Emits a NavigateToBrineVanListActivity event for the given directory item on the view model's
 * mutableEvents, suspending while emit runs.
 */
package app.directory2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

suspend fun DirectoryViewModel.emitDirectoryIntent(item: DirectoryIntentItem) {
    mutableEvents.emit(
        NavigateToBrineVanListActivity(
            item = item
        )
    )
}
