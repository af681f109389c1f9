/*
 * Event asking the edit screen to return the saved file path.
 */
package app.editpdf

data class NavigateToLauncherActivity(val filePath: String) : EditPDFEvent()
