/*
 * Renders a full-width, 56 dp tall Material 3 button with a 30 dp drawable icon followed by a
 * centered text label, 8 dp apart. Every color comes from the app's composition-local color set:
 * container and content colors for the enabled and disabled states, a 1 dp border in the content
 * color, and a separate label color. The caller supplies the modifier, the click handler and the
 * enabled flag.
 */
package app.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColor

@Composable
fun LoginSubmitImageButton(
    @DrawableRes imageRes: Int,
    modifier: Modifier,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val colorScheme = MaterialTheme.colorScheme
    // LocalAppColor.current reads the value from the nearest enclosing provider, so the button
    // takes whatever color set the surrounding composition supplies.
    val theme = LocalAppColor.current
    val height = 56.dp
    // fillMaxWidth and the 56 dp height are chained after the caller's modifier, so they are added
    // to whatever that modifier already holds.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = theme.buttonContainer,
            contentColor = theme.buttonContent,
            disabledContainerColor = theme.buttonDisabledContainer,
            disabledContentColor = theme.buttonDisabledContent
        ),
        border = BorderStroke(1.dp, theme.buttonContent),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative, so the label text is
                // what accessibility services read.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
                Spacer(Modifier.size(8.dp))
                // The label color is set through the text style, so it takes precedence over the
                // button's contentColor and stays buttonLabel even while the button is disabled.
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelLarge.copy(color = theme.buttonLabel),
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
