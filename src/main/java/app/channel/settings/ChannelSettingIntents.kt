package app.channel.settings

import app.flags.ViewUtils

/** Base of the navigation events that the settings page sends to its activity. */
abstract class BrowserEvent

/** One-shot events of the settings page. */
abstract class ChannelSettingEvent {
    /** The channel was left or dismissed; the settings page closes. */
    object AudioProgressBarScopeUpdate : ChannelSettingEvent()
}

/** The screen is to pick a new channel avatar. */
object DownloadTask2 : ChannelSettingEvent()

/** The screen is to open the channel description. */
object AttributeSerializerParent : ChannelSettingEvent()

/** The screen is to open the channel name editor. */
object SignUpUiState : ChannelSettingEvent()

/** Fills the share expiration choices. */
object ExpirationSelectIntent : ViewUtils()

/** Copies the channel code as the share link. */
object ClearIntent : ViewUtils()

/** Back pressed on the settings page. */
object BackEvent : ViewUtils()

/** An intent the page sends that needs no work. */
object IgnoredIntent : ViewUtils()

/** Reloads the channel shown. */
object ChannelRefreshIntent : ViewUtils()

/** Copies the channel id. */
object ChannelCopyLinkIntent : ViewUtils()

/** Opens the channel description. */
object ChannelLaunchIntent : ViewUtils()

/** The delete dialog confirmed. */
object ChannelDeleteIntent : ViewUtils()

/** Sends the report with the chosen reasons. */
object ReportSubmitIntent : ViewUtils()

/** Shows the hint of the report reasons. */
object ReportOpenIntent : ViewUtils()

/** Retries after a failed ad. */
object AdMobRetryEvent : ViewUtils()

/** A tap that only closes what is open. */
object ClickHandlerLambda : ViewUtils()

/** Closes the options menu. */
object ChannelErrorIntent : ViewUtils()

/** Deletes the channel for its owner, or leaves it for a member. */
object ChannelOwnerCheckIntent : ViewUtils()

/** The owner tapped the avatar to change it. */
object ComposableLambdaSource : ViewUtils()
