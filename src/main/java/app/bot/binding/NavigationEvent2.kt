package app.bot.binding

/**
 * One-shot navigation that TelegramBindingViewModel sends to BotBindingTGActivity (carried out by ActionCollector):
 * no Telegram client installed, a choice between several clients (ShowTelegramAppChooser), a bot link to open in
 * a client (OpenTelegramWithUrl), or closing the screen.
 */
abstract class NavigationEvent2 {
    object NoTelegramApp : NavigationEvent2()

    object FinishActivityEvent : NavigationEvent2()

    companion object {
        fun ShowTelegramAppChooser(packages: List<String>) = app.bot.binding.ShowTelegramAppChooser(ArrayList(packages))

        fun OpenTelegramWithUrl(packageName: String, url: String) = app.bot.binding.OpenTelegramWithUrl(packageName, url)
    }
}

typealias TelegramUiAction = NavigationEvent2
