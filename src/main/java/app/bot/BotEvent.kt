package app.bot

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/** One-shot navigation that BotViewModel sends to BotActivity (carried out by BotEventHandler). */
abstract class BotEvent {
    companion object {
        /** The same events under the names that BotViewModel emits them. */
        val OpenTelegram: BotEvent get() = NavigateToTgSetting
        val FinishActivity: BotEvent get() = NavigateUp

        fun NavigationEventSender(item: PreviewListIntentItem): BotEvent = NavigateToPreviewVideoActivity(item)
    }
}

/** Closes the bot screen. */
object NavigateUp : BotEvent()

/** Opens the Telegram binding screen. */
object NavigateToTgSetting : BotEvent()

typealias NavigateToPreviewVideo = NavigateToPreviewVideoActivity

/** The names that the launch-block classes (EmitPreviewEventLambda, NavigateToTgLambda) give the same events. */
val BotCloseEvent: BotEvent get() = NavigateUp
val BotOpenBindingEvent: BotEvent get() = NavigateToTgSetting
