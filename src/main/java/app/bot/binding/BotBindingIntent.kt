package app.bot.binding

/**
 * What the Telegram binding screen asks of TelegramBindingViewModel.handleIntent: BindTriggerEvent,
 * FinishActivityEvent, OnUnBindTG and ShowUnBindDialogEvent.
 */
abstract class BotBindingIntent {
    companion object {
        /** The stateless intents under the names that the view model's `when` gives them. */
        val BindTriggerEvent: BotBindingIntent get() = app.bot.binding.BindTriggerEvent.INSTANCE
        val FinishActivityEvent: BotBindingIntent get() = app.bot.binding.FinishActivityEvent.INSTANCE
    }
}
