/*
 * Sends a request to open email through the view model's shared event flow.
 */
package app.ixlaria

/**
 * 发射 NavigateToSendEmailActivity 事件
 *
 */
class EmailEmitter(private val viewModel: ReceiveShareViewModel) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NavigateToSendEmailActivity())
    }
}
