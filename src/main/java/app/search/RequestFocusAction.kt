/*
 * Suspending wrapper that asks the given FocusRequester for focus when invoked.
 */
package app.search

import androidx.compose.ui.focus.FocusRequester

class RequestFocusAction(
    private val focusRequester: FocusRequester
) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
