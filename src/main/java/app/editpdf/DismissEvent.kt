package app.editpdf

/**
 * The page's dialog closes (SharedFlowEmitter).
 */
object DismissEvent : EditPDFEvent()
