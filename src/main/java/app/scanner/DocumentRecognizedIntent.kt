package app.scanner

import androidx.compose.ui.text.font.FontFamily

/**
 * What the recognized-text screen asks of DocumentRecognizedViewModel.handleIntent.
 */
abstract class DocumentRecognizedIntent

/** The page pager reports the page it settled on under this name. */
typealias OnPageChanged = UpdatePageChange

/** One font for the text of every page. */
data class ChangeFontFamily(val fontFamily: FontFamily) : DocumentRecognizedIntent()
