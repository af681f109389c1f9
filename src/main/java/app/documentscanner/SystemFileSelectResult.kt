/*
 * A DocumentScannerUiAction carrying the list of strings from a system file selection.
 */
package app.documentscanner

import app.uiaction.DocumentScannerUiAction

data class SystemFileSelectResult(val value: List<String>) : DocumentScannerUiAction()
