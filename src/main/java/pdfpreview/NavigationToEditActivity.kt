/*
 * A preview event carrying a PDF path and a file name, with a toString that lists both fields.
 */
package pdfpreview

import app.pdf.preview.PreviewEvent

data class NavigationToEditActivity(val pdfPath: String, val fileName: String) : PreviewEvent() {

    override fun toString(): String {
        return buildString {
            append("NavigationToEditActivity(")
            append("pdfPath=").append(pdfPath)
            append(", fileName=").append(fileName)
            append(")")
        }
    }
}
