package screens

/** The transfer screen's own actions on every upload, handled by TransferEventCollector. */
abstract class TransferScreenEvent

object StartAllUploadsState : TransferScreenEvent()

object PauseAllUploadsState : TransferScreenEvent()

object CancelAllUploadsState : TransferScreenEvent()

object ClearAllUploadsState : TransferScreenEvent()

/** See whether the share/enjoy dialog is due. */
object ShowEnjoyDialogState : TransferScreenEvent()
