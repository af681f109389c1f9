/*
 * Opens or closes the sheet; opening resets the text first.
 */
package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetVisibilityAction(
    visible: Boolean,
    textState: MutableState<TextFieldValue>,
    initialText: String,
    sheetState: SheetState
) {
    if (visible) {
        // A collapsed range at the text's length puts the cursor at the end; for "abc" that is
        // position 3.
        textState.value = TextFieldValue(text = initialText, selection = TextRange(initialText.length))
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
