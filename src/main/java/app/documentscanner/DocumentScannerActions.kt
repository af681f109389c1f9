package app.documentscanner

import app.compose.MelmeLorAction

// The scanner screen's actions that EditPdfViewModel.onIntent handles and that stood nowhere.

/** Save the pages (as one PDF, or as images for the PDF-to-image sources) and upload them. */
object SubmitDocument : MelmeLorAction()

/** The add tile: scan more pages, or pick images for the other sources. */
object AddPage : MelmeLorAction()

/** Recognize the text of the pages and open it. */
object RecognizeText : MelmeLorAction()

/** The exit dialog's confirm: leave the screen. */
object ConfirmExit : MelmeLorAction()

/** The delete dialog's confirm: drop the current page. */
object ConfirmDeletePage : MelmeLorAction()

object NextPage : MelmeLorAction()

object PreviousPage : MelmeLorAction()

/** Back: asks first when there are pages to lose. */
object BackEvent : MelmeLorAction()

/** Step forward in the current page's edit history. */
object Redo : MelmeLorAction()

/** Step back in the current page's edit history. */
object Undo : MelmeLorAction()

/** The activity is being destroyed. */
object ActivityDestroyEvent : MelmeLorAction()
