/*
 * Intent carrying a page index and that page's edited recognized text.
 */
package app.scanner

data class UpdateRecognizedText(val page: Int, val valueChange: String) : DocumentRecognizedIntent()
