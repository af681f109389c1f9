/*
 * Shows or hides a Material 3 sheet from a coroutine. On show, the text field is first reset to
 * empty with the cursor at 0, so the sheet opens with blank input.
 */
package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetVisibilityToggle(
    visible: Boolean,
    textFieldValueState: MutableState<TextFieldValue>,
    sheetState: SheetState
) {
    if (visible) {
        textFieldValueState.value = TextFieldValue("", TextRange(0))
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
