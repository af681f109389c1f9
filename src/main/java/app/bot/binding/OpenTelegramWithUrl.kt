/*
 * A UI action pairing the package name to launch with the binding URL to open.
 */
package app.bot.binding

data class OpenTelegramWithUrl(
    val packageName: String,
    val bindingUrl: String
) : TelegramUiAction()
