package app.directory3

import app.util2.CommonUtils

/**
 * Search-box counterpart of CheckClipboardShareCode, also carrying raw content.
 */
data class CheckSearchShareCode(val content: String): CommonUtils()
