/*
 * A navigation intent that carries a file path and a file name together.
 */
package recentfile

data class NavigateToEditPdfAction(
    val filePath: String,
    val fileName: String
) : NavigationIntent() {
    override fun toString(): String = "NavigateToEditPDFActivity(filePath=$filePath, fileName=$fileName)"
}
