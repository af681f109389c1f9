/*
 * Waits 300 ms and then requests focus, but only if the sheet was visible when this started;
 * cancelling during the wait skips the request.
 */
package activities.channel.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
suspend fun FocusRequestEffect(
    sheetState: SheetState,
    focusRequester: FocusRequester
) {
        if (sheetState.isVisible) {
            delay(300)
            focusRequester.requestFocus()
        }
}
