/*
 * Selection event carrying a single content string, shaped like CheckClipboardShareCode.
 */
package app.directory3


data class CheckSearchShareCode(val content: String): SelectionEvent()
