/*
 * Forwards a directory intent to the event stream as NavigateToBrineVanList.
 */
package search2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

suspend fun SearchViewModel.emitDirectoryIntentJob(intent: DirectoryIntentItem) {
    _event.emit(NavigateToBrineVanList(intent))
}
