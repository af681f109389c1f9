/*
 * Asks the given focus requester to move focus to its element.
 */
package app.nickname

import androidx.compose.ui.focus.FocusRequester

internal fun RequestFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
