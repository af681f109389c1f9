package download

import app.download.ui.TaskDownloadEvent

/** Start every unfinished download. */
object StartAllDownloadsEvent : TaskDownloadEvent()

/** See whether the share/enjoy dialog is due. */
object ShowEnjoyDialogEvent : TaskDownloadEvent()
