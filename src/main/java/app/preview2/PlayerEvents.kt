package app.preview2

// What PreviewPlayerViewModel asks the channel video page to do with its player
// (PlaybackEventHandler), under the names that the handler gives them.

/** Go on in picture-in-picture. */
object ClickHandlerLambda : PlayerEvent()

/** Nothing to do. */
object IdleEvent : PlayerEvent()

/** Play the video again from its start. */
object RestartPlaybackEvent : PlayerEvent()

/** The short vibration hint (the plain video page's VibrateEvent). */
object OpenDetailEvent : PlayerEvent()

/** The player is emptied and stopped. */
object ResetPlayerEvent : PlayerEvent()

/** The page's own preview action (PreviewVideoChannelActivity.onPreviewAction). */
object PreviewViewModel : PlayerEvent()

/** Close the page. */
object PreviewVideoChannelFlowEvent : PlaybackEvent()
