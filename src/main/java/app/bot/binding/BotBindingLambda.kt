package app.bot.binding

import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity

/**
 * Suspend block that runs [BotBindingTGActivity.collectBindingEvents] for [activity].
 */
class BotBindingLambda(private val activity: BotBindingTGActivity) {
    /**
     * The operator lets an instance be called like a suspend lambda inside a coroutine.
     */
    suspend operator fun invoke() {
        BotBindingTGActivity.collectBindingEvents(activity)
    }
}
