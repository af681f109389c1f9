/*
 * Sends the single OpenSearchEvent object into the view model's event flow.
 */
package app.ixlaria

/**
 * 发射 OpenSearchEvent 事件
 *
 */
class SearchEmitter(private val viewModel: ReceiveShareViewModel) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(OpenSearchEvent)
    }
}
