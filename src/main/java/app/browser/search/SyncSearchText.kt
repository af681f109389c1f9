/*
 * Replaces the text state only when its text differs, and puts the cursor at the end. Equal text
 * keeps the current selection.
 */
package app.browser.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun SyncSearchText(
    textState: MutableState<TextFieldValue>,
    text: String,
) {
    if (textState.value.text != text) {
        // For "abc" the cursor lands at offset 3, with no range selected.
        textState.value = TextFieldValue(
            text = text,
            selection = TextRange(text.length),
        )
    }
}
