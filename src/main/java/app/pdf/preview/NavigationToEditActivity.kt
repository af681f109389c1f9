/*
 * Preview event that opens the editor on a path with a file name.
 */
package app.pdf.preview

data class NavigationToEditActivity(
    val pdfPath: String,
    val fileName: String
) : PreviewEvent()
