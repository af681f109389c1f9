package app.transfer

/**
 * 显示推广对话框事件发射器
 *
 * 负责向 ViewModel 的事件流发送 ShowPromoteDialogEvent 事件
 *
 * @param viewModel 传输管理视图模型，用于发射事件
 */
class ShowPromoteDialogEmitter(
    private val viewModel: TransferViewModel
) {
    /**
     * 发射显示推广对话框事件
     *
     * 通过 ViewModel 的变更事件流发送 ShowPromoteDialogEvent 事件
     */
    suspend fun emit() {
        // The event is not constructed, so every call emits the same instance.
        viewModel._events.emit(ShowPromoteDialogEvent)
    }
}
