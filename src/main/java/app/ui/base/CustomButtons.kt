/*
 * Provides two Material3 buttons, 56dp high with 12dp rounded corners, that differ only in colours
 * and border. The cancel style takes its colours from LocalAppColors and adds a 1dp border, while
 * the submit style takes its enabled colours from the Material colour scheme. Both use app colours
 * when disabled and pass enabled as the label's highlighted flag, so the label styling follows the
 * button state.
 */
package app.ui.base

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColors

@Composable
fun CustomCancelButton(
    enabled: Boolean, text: String, onClick: () -> Unit,
    fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier
) {
    val color = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    // The disabled colours apply whenever enabled is false, and Button then also ignores clicks.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.cancelButtonBackground,
        contentColor = colors.cancelButtonBackground,
        disabledContainerColor = colors.disabledButtonBackground,
        disabledContentColor = colors.disabledButtonContent
    )
    Button(
        modifier = modifier.height(56.dp),
        enabled = enabled, shape = RoundedCornerShape(12.dp),
        onClick = onClick, colors = buttonColors,
        border = BorderStroke(width = 1.dp, color = colors.cancelButtonBorder)
    ) {
        // The result of CancelButtonLabel is called with the Button content's RowScope as its
        // argument.
        CancelButtonLabel(text = text, fontSize = fontSize, highlighted = enabled, colors = colors)(this)
    }
}

@Composable
fun CustomSubmitButton(
    enabled: Boolean, text: String, onClick: () -> Unit,
    fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier
) {
    val color = MaterialTheme.colorScheme
    val colors = LocalAppColors.current
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = color.primary,
        contentColor = color.onPrimary,
        disabledContainerColor = colors.disabledButtonBackground,
        disabledContentColor = colors.disabledButtonContent
    )
    Button(
        modifier = modifier.height(56.dp),
        enabled = enabled, shape = RoundedCornerShape(12.dp),
        onClick = onClick, colors = buttonColors
    ) {
        SubmitButtonLabel(text = text, fontSize = fontSize, highlighted = enabled, colors = colors)(this)
    }
}
