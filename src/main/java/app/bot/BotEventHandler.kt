/*
 * Performs the navigation that a BotEvent asks for on the hosting BotActivity. It either opens a
 * preview of the event's item, finishes the activity, or starts BotBindingTGActivity.
 */
package app.bot

import android.content.Intent
import app.files.LinkOpener
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity

/**
 * 机器人事件处理类
 *
 * @param activity 机器人Activity，用于页面跳转和关闭
 */
class BotEventHandler(
    private val activity:BotActivity
) {

    /**
     * 处理机器人事件
     *
     * 使用when表达式处理机器人各种事件类型
     *
     * @param event 机器人事件
     */
    fun handle(event: BotEvent) {
        // This when is a statement, so an event that matches none of the three branches does
        // nothing.
        when (event) {
            is NavigateToPreviewVideo -> {
                LinkOpener.openPreview(activity, event.item)
                
            }
            is NavigateUp -> {
                // 关闭当前页面
                activity.finish()
                
                
            }

            is NavigateToTgSetting -> {
                // 使用标准的ActivityResult API启动TG设置页面

                val intent = Intent(activity, BotBindingTGActivity::class.java)
                // 使用注册在BotActivity类级别的ActivityResultLauncher
                if (activity.resultLauncher != null) {
                    // Launching through resultLauncher lets BotActivity receive the binding
                    // screen's result. The startActivity fallback opens the same screen, but no
                    // result comes back to this activity.
                    activity.resultLauncher!!.launch(intent)
                } else {
                    // 如果ActivityResultLauncher未初始化，使用传统方式
                    activity.startActivity(intent)
                }

            }
        }
    }
}
