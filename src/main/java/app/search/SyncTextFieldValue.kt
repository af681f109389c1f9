/*
 * Puts title into the text field state, with the cursor after its last character.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SyncTextFieldValue(
    private val textFieldValue: MutableState<TextFieldValue>,
    private val title: String
) {
    suspend operator fun invoke() {
        // Equal text is left untouched, keeping the selection; "abc" gives TextRange(3).
        if (textFieldValue.value.text != title) {
            textFieldValue.value = TextFieldValue(title, selection = TextRange(title.length))
        }
    }
}
