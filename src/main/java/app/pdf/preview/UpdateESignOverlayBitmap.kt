/*
 * Intent carrying a signature image path for the current overlay.
 */
package app.pdf.preview


data class UpdateESignOverlayBitmap(val path: String) : MiscUtils()
