/*
 * Draws a single-line password field whose text is masked until the trailing eye icon is tapped.
 * The caller owns the text: edits reach onValueChange only when they fit within maxLength, and the
 * shown text always comes from the value parameter. Only the visibility flag is held here.
 */
package app.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.cloud.sophon.android.android.R

/**
 * 密码输入框 UI
 */
@Composable
fun PasswordTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    maxLength: Int = 1000
) {
    // colors supplies the container and indicator colors below, while appColors supplies the input
    // text and placeholder colors.
    val colors = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current

    // Starts false each time the field enters composition, so the text starts masked. When true,
    // the field applies no transformation and shows the show-password icon with the hide-password
    // description, which names what a tap will do.
    var isPasswordVisible by remember { mutableStateOf(false) }

    // An edit longer than maxLength is dropped whole, not trimmed: with the default 1000, pasting
    // 5 characters into 998 would make 1003, so value stays unchanged. The container uses the
    // background color when unfocused, focused and disabled.
    TextField(
        value = value,
        onValueChange = {
            // 限制密码输入最长为 1000 个字符
            if (it.length <= maxLength) onValueChange(it)
        },
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyLarge.copy(
            color = appColors.inputText
        ),
        placeholder = {
            Text(
                text = placeholder,
                fontSize = 16.sp,
                color = appColors.PlaceHolder
            )
        },
        trailingIcon = {
            val icon = painterResource(
                if (isPasswordVisible) R.drawable.ic_edit_show_password else R.drawable.ic_edit_hide_password
            )
            val contentDesc = stringResource(
                if (isPasswordVisible) R.string.hide_password else R.string.show_password
            )
            // 密码显示隐藏按钮
            Image(
                painter = icon,
                contentDescription = contentDesc,
                modifier =
                    Modifier.Companion.size(20.dp)
                        .clickable { isPasswordVisible = !isPasswordVisible }
            )
        },
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            unfocusedContainerColor = colors.background,
            focusedContainerColor = colors.background,
            disabledContainerColor = colors.background,
            unfocusedIndicatorColor = colors.outline,
            focusedIndicatorColor = colors.primary
        )
    )
}
