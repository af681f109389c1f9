/*
 * Emits a GalteFen list navigation event carrying the given directory item.
 */
package app.directory

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

suspend fun DirectoryListViewModel.emitDirectoryEventTask(item: DirectoryIntentItem) {
    eventFlow.emit(NavigateToGalteFenList(item))
}
