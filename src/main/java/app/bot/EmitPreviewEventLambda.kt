/*
 * Sends BotCloseEvent into the view model's event flow when invoked.
 */
package app.bot

/**
 * 发送关闭事件的lambda表达式
 */
class EmitPreviewEventLambda(
    private val viewModel: BotViewModel
) {
    /**
     * 向事件流发送关闭事件
     */
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(BotCloseEvent)
    }
}
