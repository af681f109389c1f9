package app.pdf

import app.nav.base.CommonUtils

/** Asks PdfMenuViewModel to forget the file it worked on. */
object ActionResetFileId : CommonUtils()
