package app.browser.view

import androidx.compose.runtime.MutableState

/** Marks the state visible when [visible] is true. */
internal suspend fun ShowStateEffect(visible: Boolean, visibleState: MutableState<Boolean>
){
    // This only ever sets true. A false input leaves the state unchanged.
    if (visible) {
        visibleState.value = true
    }
}
