package app.editpdf

/**
 * An event that emitEventCoroutine forwards as it is.
 */
object SendCodeIntent : EditPDFEvent()
