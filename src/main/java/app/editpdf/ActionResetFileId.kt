package app.editpdf

/**
 * Back to the default event (emitDefaultEventCoroutine).
 */
object ActionResetFileId : EditPDFEvent()
