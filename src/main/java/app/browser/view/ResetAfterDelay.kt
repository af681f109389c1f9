package app.browser.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Hides again after 1.5 s when visible. */
internal suspend fun ResetAfterDelay(visibleState: MutableState<Boolean>
){
    // The state is checked once before waiting. After 1500 ms it is cleared unconditionally.
    if (visibleState.value) {
        delay(1500L)
        visibleState.value = false
    }
}
