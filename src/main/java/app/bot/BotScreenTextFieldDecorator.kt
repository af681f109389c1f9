/*
 * A private callable object that wraps a text field's inner content in a full-width box, with the
 * text pinned to the top-left corner.
 */
package app.bot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 输入框的 decorationBox：占满宽度，上下各留 2dp 空白。
 */
private object BotScreenTextFieldDecorator {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 2.dp), // 上下留白
            contentAlignment = Alignment.TopStart // 文字顶部对齐
        ) {
            // The inner text field is drawn only through this call, so without it no editable text
            // appears inside the box.
            innerTextField()
        }
    }
}
