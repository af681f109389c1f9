package app.pdf

import app.transfer.PdfUiEvent

/** The PDF tools tab's file was reset; the tab has nothing more to do. */
object ResetFileIdEvent : PdfUiEvent()
