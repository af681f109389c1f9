package app.main

/** The one-shot events that MainViewModel sends to MainActivity (eventFlow, handled by CollectEffectsLambda). */
abstract class MainEvent

/** Navigation events among them. */
abstract class NavigationEvent : MainEvent()

/** Channel join outcomes (ChannelJoinTypedEvent). */
abstract class ChannelActionIntent : MainEvent()

/** Open the subscription screen from the Me tab. */
object SearchUiState : MainEvent()

/** Open the search screen. */
object AdMobRetryEvent : MainEvent()

/** Open the debug log viewer. */
object PreviewViewModel : MainEvent()

/** Open the test functions screen. */
object ActionComposables : MainEvent()

/** The user's profile changed; the Me tab reloads it. */
object RefreshEvent : MainEvent()

/** Clear the clipboard, so that a share opened from it is not offered again. */
object AdErrorState : MainEvent()
