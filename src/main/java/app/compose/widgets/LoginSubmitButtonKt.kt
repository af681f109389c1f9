/*
 * Full-width, 56 dp tall button with rounded corners that shows either a text label or a small
 * spinner. It takes its colors from the Material scheme when enabled and from app color slots when
 * disabled, and the label color also depends on enabled.
 */
package app.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

@Composable
fun LoginSubmitButton(
    enabled: Boolean,
    text: String,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localMaterialColors = MaterialTheme.colorScheme
    val appColors = LocalAppColors.current

    val buttonModifier = modifier
        .fillMaxWidth()
        .height(56.dp)

    // Only the disabled colors use app slots, while the enabled container and content follow
    // primary and onPrimary.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = localMaterialColors.primary,
        contentColor = localMaterialColors.onPrimary,
        disabledContainerColor = appColors.p,
        disabledContentColor = appColors.q,
    )

    // While isLoading is true the spinner replaces the label, but the button stays clickable
    // whenever enabled is true, so callers must disable it if repeat taps need to be blocked.
    val buttonContent: @Composable RowScope.() -> Unit = {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = appColors.r,
            )
        } else {
            // The explicit color in the style overrides the button's content color for this label.
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = if (enabled) appColors.r else appColors.k,
                ),
                textAlign = TextAlign.Center,
            )
        }
    }

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = buttonColors,
        content = buttonContent,
    )
}
