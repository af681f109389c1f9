/*
 * Clear button for a username field, drawn as a 16 dp icon only when text is non-empty; tapping it
 * passes an empty string to onClear.
 */
package app.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cloud.sophon.android.android.R

// 用户名输入框的清除按钮，仅在有内容时显示
class UsernameClearIcon(
    private val text: String,
    private val onClear: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The text is fixed at construction, so the icon shows or hides only when a new instance
        // is built with the current text.
        if (text.isNotEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_edit_clear),
                contentDescription = stringResource(R.string.clear_email),
                modifier =
                    Modifier.size(16.dp)
                        .clickable { onClear("") }
            )
        }
    }
}
