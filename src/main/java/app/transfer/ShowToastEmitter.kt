package app.transfer

/**
 * NavigateToWebEvent 事件发射器
 *
 * 负责向 ViewModel 的事件流发送 NavigateToWebEvent 事件
 *
 * @param viewModel 传输管理视图模型，用于发射事件
 */
class ShowToastEmitter(
    private val viewModel: TransferViewModel,
    private val message: String,
    private val code: Int
) {
    /**
     * 发射 NavigateToWebEvent 事件
     *
     * 通过 ViewModel 的变更事件流发送 NavigateToWebEvent 事件
     */
    suspend fun emit() {
        // Each call builds a new event from the message and code fixed at construction.
        viewModel._events.emit(NavigateToWebEvent(message, code))
    }
}
