/*
 * Emits a web navigation event carrying the URL and the integer title.
 */
package app.directory

suspend fun DirectoryListViewModel.emitWebEventTask(url: String, title: Int) {
    eventFlow.emit(NavigateToWebEvent(url, title))
}
