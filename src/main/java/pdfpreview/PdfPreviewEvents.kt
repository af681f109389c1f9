package pdfpreview

import com.cloud.sophon.android.android.models.intent.PreviewListItem
import event.Event

// The channel PDF preview's events, as PdfPreviewViewModel.onEvent handles them.

/** Hides the delete-file alert. */
object BaseComponentModel : Event

/** LOAD deletes the channel file; UPLOAD closes the page; START/STOP tell the page's start and stop. */
enum class PreviewIntent : Event { LOAD, UPLOAD, START, STOP }

sealed class LoadingIntent : Event {
    /** Closes the rename dialog. */
    object LoadingStartIntent : LoadingIntent()
}

sealed class ConfirmRenameIntent : Event {
    data class RenameIntent(val newName: String) : ConfirmRenameIntent()
}

sealed class ConfirmChangeGroupIntent : Event {
    /** Selects the item and shows its operations dialog. */
    data class ConfirmChangeGroup(val item: PreviewListItem) : ConfirmChangeGroupIntent()
}

sealed class ConfirmMoreIntent : Event {
    /** An entry of the operations dialog, by its label's string id. */
    data class ItemIntent(val menuId: Int) : ConfirmMoreIntent()
}

object ClosedDialogIntent : Event

/** Toggles the controls. */
object BackPressIntent : Event

/** The page at [index] is shown. */
data class PageChangeAction(val index: Int) : Event

sealed class ConfirmFragIntent : Event {
    /** The current page was edited: the pages are written to a PDF and uploaded. */
    object FragItemIntent : ConfirmFragIntent()
}

sealed class ESignIntent : Event {
    data class ESignItemIntent(val fileName: String) : ESignIntent()
}

object IdleIntent : Event

/** Asks the page to close. */
enum class FinishIntent { FINISH }
