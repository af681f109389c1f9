/*
 * Intent carrying scanned page file paths into the view model.
 */
package app.scanner

data class UpdateFileListResult(val value: List<String>) : DocumentRecognizedIntent()
