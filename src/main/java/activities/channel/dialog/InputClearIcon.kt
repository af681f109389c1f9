/*
 * Shows a 20 dp clear icon that calls onClear when tapped.
 */
package activities.channel.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cloud.sophon.android.android.R

/**
 * 清空按钮图标
 */
@Composable
fun InputClearIcon(
    text: String,
    onClear: () -> Unit
) {
    // An empty text draws nothing, so the icon takes up no space and cannot be tapped.
    if (text.isNotEmpty()) {
        // Color.Unspecified leaves the drawable's own colours untinted.
        Icon(
            painterResource(R.drawable.icon_edit_clear),
            contentDescription = "Clear",
            tint = Color.Unspecified,
            modifier = Modifier
                .size(20.dp)
                .clickable { onClear() }
        )
    }
}
