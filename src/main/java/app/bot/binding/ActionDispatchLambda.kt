/*
 * Passes one event to handleIntent on each call, chosen by kind; 0, 1 and 2 each have their own
 * event, and every other kind falls back to ShowUnBindDialogEvent(false).
 */
package app.bot.binding

class ActionDispatchLambda(
    val handler: TelegramBindingViewModel,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> handler.handleIntent(FinishActivityEvent.INSTANCE)
            1 -> handler.handleIntent(BindTriggerEvent.INSTANCE)
            2 -> handler.handleIntent(OnUnBindTG())
            else -> handler.handleIntent(ShowUnBindDialogEvent(false))
        }
    }
}
