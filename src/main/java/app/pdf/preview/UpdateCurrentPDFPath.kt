/*
 * Intent that marks the current page edited, carrying a path.
 */
package app.pdf.preview


data class UpdateCurrentPDFPath(val path: String) : MiscUtils()
