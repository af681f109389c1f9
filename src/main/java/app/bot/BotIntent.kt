package app.bot

/**
 * What the bot screen asks of BotViewModel.handleIntent: OnSendMessage, OnTaskClick, OnUpgradeClick (through
 * app.event.BotEvent) and the stateless OnTgClick, OnToFinishActivity and OnLoadMore.
 */
abstract class BotIntent(@Suppress("UNUSED_PARAMETER") variant: Int = 0) {
    companion object {
        /** The stateless intents under the names that the view model's `when` gives them. */
        val OnTgClick: BotIntent get() = app.bot.OnTgClick.instance
        val OnToFinishActivity: BotIntent get() = app.bot.OnToFinishActivity.instance
        val OnLoadMore: BotIntent get() = app.bot.OnLoadMore.instance
    }
}
