/*
 * Requests focus on the supplied FocusRequester when invoked as a suspend action; the passed scope
 * is ignored.
 */
package app.overlay.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestAction(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
