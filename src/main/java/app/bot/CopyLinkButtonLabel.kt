/*
 * Draws the copy-link button's caption in medium-weight 16sp opaque dark gray text, with the
 * string read from app resources.
 */
package app.bot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R

/**
 * The RowScope receiver means this can only be called inside a row-style content lambda, such as a
 * button's.
 */
@Composable
internal fun RowScope.CopyLinkButtonLabel() {
    Text(
        text = stringResource(R.string.copy_link_dialog_btn),
        color = Color(
            alpha = 0xFF,
            red = 0x24,
            green = 0x24,
            blue = 0x24
        ),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp
    )
}
