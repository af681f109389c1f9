package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity
import kotlinx.coroutines.delay

/**
 * 延迟机器人消息发送器类。
 *
 * 管理延迟发送机器人消息的协程任务。
 * 延迟1秒后发送一条消息。
 *
 * @param activity 机器人Activity实例
 * @param message 要发送的消息内容
 */
internal class DelayedBotMessageSender(
    private val activity: BotActivity,
    private val message: String,
) {

    /**
     * 执行延迟发送消息的操作。
     *
     * 延迟1秒后发送机器人消息。
     */
    suspend fun send() {
        // 延迟1秒
        delay(1000)

        // 发送消息
        activity.viewModel.handleIntent(OnSendMessage(message))

    }
}
