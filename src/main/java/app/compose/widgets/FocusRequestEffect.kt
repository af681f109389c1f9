package app.compose.widgets

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

// Waits for the next frame, then requests focus.
suspend fun FocusRequestEffect(focusRequester: FocusRequester) {
    // Gives the focusRequester modifier a frame to attach; requesting focus before then throws.
    awaitFrame()
    focusRequester.requestFocus()
}
