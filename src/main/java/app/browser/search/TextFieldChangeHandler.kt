/*
 * Stores an edited TextFieldValue in a Compose state holder, then passes its plain text to a
 * callback. Every kind runs these same two steps.
 */
package app.browser.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Combined text changed handler
 */
class TextFieldChangeHandler(
    private val state: MutableState<TextFieldValue>,
    private val onTextChanged: (String) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null or non-TextFieldValue argument makes this cast throw. The state is written before
        // the callback runs.
        val value = p1 as TextFieldValue
        when (kind) {
            0 -> {
                state.value = value
                onTextChanged(value.text)
            }
            1 -> {
                state.value = value
                onTextChanged(value.text)
            }
            2 -> {
                state.value = value
                onTextChanged(value.text)
            }
            else -> {
                state.value = value
                onTextChanged(value.text)
            }
        }
    }
}
