package app.channel.preview

/** Event: the player is to toggle between play and pause. */
object ShareDialogContent

/** Event: the player is to restart the current track from its start. */
object ActionOpenSearch
