package app.directory3

import app.util2.CommonUtils

/**
 * Holds raw clipboard content; subclasses CommonUtils rather than NavigationEvent.
 */
data class CheckClipboardShareCode(val content: String) : CommonUtils()
