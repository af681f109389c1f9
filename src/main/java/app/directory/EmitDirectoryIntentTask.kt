/*
 * Emits a BrineVan list navigation event carrying the given directory item.
 */
package app.directory

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

suspend fun DirectoryListViewModel.emitDirectoryIntentTask(item: DirectoryIntentItem) {
    eventFlow.emit(NavigateToBrineVanList(item))
}
