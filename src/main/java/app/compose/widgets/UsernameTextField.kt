/*
 * Renders a single-line Material 3 text field for a username whose edits reach the caller only
 * while they fit within maxLength. The caller owns the text: value comes in, and each accepted
 * edit goes out through onValueChange, which the trailing clear icon also calls.
 */
package app.compose.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.CompositionLocals
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.base.ClearInputIcon

@Composable
fun UsernameTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 1000
) {
    val colorScheme = MaterialTheme.colorScheme
    val appColors = CompositionLocals.localValue.current // custom app colors

    // Only forwards input that fits within maxLength
    val onTextChange = remember(maxLength, onValueChange) {
        { text: String ->
            if (text.length <= maxLength) {
                // An edit longer than maxLength is dropped whole, not trimmed: with maxLength 5,
                // typing a sixth character is ignored, value never changes, and the field keeps
                // its previous text.
                onValueChange(text)
            }
        }
    }

    // The trailing icon calls onValueChange directly, so text it supplies skips the maxLength
    // check. The container uses the theme background in the focused, unfocused and disabled states
    // alike.
    TextField(
        value = value,
        onValueChange = onTextChange,
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = appColors.textColor),
        placeholder = {
            Text(placeholder, color = appColors.placeholderColor)
        },
        trailingIcon = { ClearInputIcon(TextFieldValue(value)) { onValueChange(it.text) } },
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorScheme.background,
            unfocusedContainerColor = colorScheme.background,
            disabledContainerColor = colorScheme.background,
            focusedIndicatorColor = colorScheme.primary,
            unfocusedIndicatorColor = colorScheme.outline
        )
    )
}
