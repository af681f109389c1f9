package app.channel

import app.nav.base.CommonUtils

/**
 * One-shot events of the channel list that the view model emits to its screen.
 */
abstract class ChannelEvent

/** Hides the title dialog and remembers the day it was shown. */
object ChannelOpen : CommonUtils()

/** Clears the error shown in the snackbar. */
object SnackbarDismissed : CommonUtils()

/** Closes the long-press menu of a channel. */
object CloseEvent : CommonUtils()

/** Creates a channel named after the typed search key. */
object CreateEvent : CommonUtils()

/** Reloads the list from its first page. */
object ClearEvent : CommonUtils()

/** Removes the selected channel from the list. */
object OpenEvent : CommonUtils()

/** Shows or hides the full list of joined channels. */
object ActionComposables : CommonUtils()

/** Fills the share expiration choices. */
object SaveEvent : CommonUtils()

/** Nothing to do; the screen dismissed a dialog that keeps no state. */
object DismissEvent : CommonUtils()

/** Closes the create-channel sheet without creating. */
object CancelEvent : CommonUtils()

/** Resets the create-channel input. */
object ResetEvent : CommonUtils()

/** Loads the next page of channels. */
class LoadMoreChannelAction private constructor() : CommonUtils() {
    companion object {
        @JvmField
        val instance = LoadMoreChannelAction()
    }
}
