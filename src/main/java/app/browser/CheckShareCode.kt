/*
 * A browser activity event whose only value is the string content.
 */
package app.browser

import app.ui.BrowserActivityEvent

data class CheckShareCode(
    val content: String,
) : BrowserActivityEvent()
