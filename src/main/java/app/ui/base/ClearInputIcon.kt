/*
 * Draws a 16dp clear icon next to a text input while its text is non-empty; a tap passes a new
 * empty TextFieldValue to onClear, and the caller must store it for the field to clear.
 */
package app.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

@Composable
fun ClearInputIcon(text: TextFieldValue, onClear: (TextFieldValue) -> Unit) {
    if (text.text.isNotEmpty()) {
        Image(
            painter = painterResource(R.drawable.icon_edit_clear),
            contentDescription = stringResource(R.string.clear_input),
            modifier = Modifier.size(16.dp).clickable {
                // The new value also resets the selection to the start.
                onClear.invoke(TextFieldValue(""))
            }
        )
    }
}
