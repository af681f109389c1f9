/*
 * Shows the text of the current text field value as full-width, centred text in the theme's text
 * colour.
 */
package app.nickname

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors

@Composable
internal fun NicknameText(
    textState: MutableState<TextFieldValue>,
    textColors: AppColors
) {
    // Only the text of the TextFieldValue is shown, so its selection is ignored; reading
    // textState.value makes this recompose when the value changes.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = textState.value.text,
        textAlign = TextAlign.Center,
        color = textColors.textColor,
    )
}
