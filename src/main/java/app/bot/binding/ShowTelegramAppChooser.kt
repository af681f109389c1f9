/*
 * A UI action carrying the package names to offer in a chooser; equality compares the list.
 */
package app.bot.binding

data class ShowTelegramAppChooser(
    val availablePackages: ArrayList<String>,
) : TelegramUiAction()
