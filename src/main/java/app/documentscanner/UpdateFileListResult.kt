package app.documentscanner

import app.compose.MelmeLorAction

/**
 * Wraps the new file list as an MelmeLorAction. Items may be of any type.
 */
data class UpdateFileListResult(
    val value: List<Any>
) : MelmeLorAction()
