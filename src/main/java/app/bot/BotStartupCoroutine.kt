/*
 * Gives BotActivity's own viewModel back to the activity's collectStateFlow, so that a coroutine
 * can start the activity's state collection by calling start.
 */
package app.bot

import com.cloud.sophon.android.android.activities.bot.BotActivity

/**
 * 机器人启动协程类。
 *
 * 管理机器人Activity启动时的初始化协程任务。
 *
 * @param activity 机器人Activity实例
 */
internal class BotStartupCoroutine(
    private val activity: BotActivity,
) {

    /**
     * 执行启动协程操作。
     */
    suspend fun start() {
        // 启动状态收集
        val viewModel = activity.viewModel
        activity.collectStateFlow(viewModel)
    }
}
