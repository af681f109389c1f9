/*
 * Turns a one-argument callback into a BotViewModel intent. The eventType fixed at construction
 * decides which intent invoke builds from the incoming parameter, and that intent goes straight to
 * handleIntent.
 */
package app.bot

/**
 * 机器人事件分发器类
 *
 * 根据事件类型标识把回调参数包装成相应的事件发送给ViewModel
 *
 * @param viewModel 视图模型实例
 * @param eventType 事件类型标识
 */
class BotEventDispatcher(
    private val viewModel: BotViewModel,
    private val eventType: Int
) : (Any?) -> Unit {
    
    /**
     * 事件处理方法
     * 
     * 根据参数类型动态创建相应的事件并发送给ViewModel
     * 使用when表达式处理不同类型的事件，提高代码可读性和可维护性
     * 
     * @param param 事件参数，BotDownloadTask或MessageType类型
     */
    override fun invoke(param: Any?) {
        // The branch depends only on the constructor's eventType, never on the runtime type of
        // param. A param of the wrong type, or null, makes the cast in the chosen branch throw.
        when (eventType) {
            0 -> {
                // BotDownloadTask类型事件
                val task = param as BotDownloadTask
                viewModel.handleIntent(OnTaskClick(task))
            }
            1 -> {
                // MessageType类型事件（升级点击）
                val messageType = param as app.bot.MessageType
                viewModel.handleIntent(OnUpgradeClick(messageType))
            }
            else -> {
                // MessageType类型事件（TG点击）
                val messageType = param as app.bot.MessageType
                // Every eventType other than 0 and 1 lands here, negatives included, and sends
                // OnTgClick.instance without using param.
                viewModel.handleIntent(OnTgClick.instance)
            }
        }
    }
}
