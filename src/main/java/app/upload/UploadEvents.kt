package app.upload

/** What the upload list's view model asks of the transfer screen: the events that TransferEventCollector handles. */
abstract class UploadEvent

/** Pause every upload. */
object OnPauseAllClick : UploadEvent()

/** Cancel (remove) every unfinished upload. */
object CancelAllTasksEvent : UploadEvent()

/** Clear every finished upload. */
object DeleteAllCompletedEvent : UploadEvent()
