/*
 * Sends the EmptyEvent object through the view model's event channel.
 */
package app.galtefen

internal class EmptyEventEmitter(private val viewModel: DirectoryListViewModel) {
    suspend operator fun invoke() {
        viewModel.emitEvent { EmptyEvent }
    }
}
