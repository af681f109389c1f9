package app.editpdf

/**
 * One-shot events that the PDF editor's view model sends to its page.
 */
abstract class EditPDFEvent {
    /** The editor view is ready. */
    object ViewInitComplete : EditPDFEvent()

    /** Back to the default state. */
    object DefaultEvent : EditPDFEvent()

    /** The page should close. */
    object CloseEvent : EditPDFEvent()
}
