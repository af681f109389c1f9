/*
 * Emits NavigateToWebView, carrying the given sortType, on the view model's events.
 */
package app.channel.detail

class SortEventEmitter(
    private val viewModel: DirectoryViewModel,
    private val sortType: Int
) {
    suspend operator fun invoke() = viewModel.events.emit(NavigateToWebView(sortType))
}
