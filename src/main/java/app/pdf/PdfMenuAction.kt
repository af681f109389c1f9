package app.pdf

/**
 * What the PDF tools tab tells PdfMenuViewModel: the tab is shown or gone (its ad with it), or the
 * limited-time PDF offer's badge was tapped.
 */
sealed class PdfMenuAction {
    object AdShowEvent : PdfMenuAction()
    object AdHideEvent : PdfMenuAction()
    object FreePdfActivity : PdfMenuAction()
}
