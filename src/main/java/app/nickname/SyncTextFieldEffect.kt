/*
 * Copies the model's nickname into the text field state when they differ, with the cursor placed
 * at the end.
 */
package app.nickname

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun SyncTextFieldEffect(
    textState: MutableState<TextFieldValue>,
    nicknameState: State<ResetNicknameModel>,
) {
    // Matching text is left alone, which keeps the user's selection; for nickname "abc" the cursor
    // collapses at 3.
    if (textState.value.text != nicknameState.value.nickname) {
        textState.value = TextFieldValue(
            text = nicknameState.value.nickname,
            selection = TextRange(nicknameState.value.nickname.length)
        )
    }
}
