/*
 * Renders a titled confirmation dialog body in Compose: a title, a centred message, a divider, and
 * then a button bar split into two equal halves with a thin vertical line between them. Colours
 * come from the AppColors passed in, except the confirm label, which uses the raw confirmColor
 * value. The instance is drawn by invoking it inside a composable. Each button only calls its
 * lambda, so whoever supplies onCancel and onConfirm decides what closes the dialog.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class CustomDialogContent(val theme: AppColors, val title: String, val message: String, val onCancel: () -> Unit, val onConfirm: () -> Unit, val cancelText: String, val confirmText: String, val confirmColor: Long) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .backgroundRounded(radius = 8f, color = theme.backgroundColor)
        ) {
            // Only top padding is applied vertically, so the button bar sits flush against the
            // bottom edge of the rounded background.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The title is always drawn; an empty string still adds its 8dp bottom padding.
                Text(
                    title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = theme.textPrimary,
                    fontSize = 18.sp
                )
                Text(
                    message,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = theme.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Divider(color = theme.dividerColor)
                // The Box stacks the button row and the vertical divider in the same 55dp area,
                // and contentAlignment centres both. The 50dp row gets 2.5dp above and below it,
                // and the 1dp divider, drawn after the row and so on top of it, lands on the
                // horizontal midpoint while filling the full 55dp height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) on both buttons gives each one half the row width, so
                        // SpaceEvenly has no spare width left to share out. For example, a 300dp
                        // row yields two 150dp buttons, with the midpoint divider falling exactly
                        // between them.
                        TextButton(onClick = { onCancel() }, modifier = Modifier.weight(1f)) {
                            Text(
                                cancelText,
                                color = theme.textSecondary,
                                fontSize = 14.sp
                            )
                        }
                        // Color(confirmColor) reads the low 32 bits as ARGB, so 0xFF00FF00 gives
                        // opaque green. This value is independent of the theme.
                        TextButton(onClick = { onConfirm() }, modifier = Modifier.weight(1f)) {
                            Text(
                                confirmText,
                                color = Color(confirmColor),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // Vertical separator between the two buttons
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = theme.dividerColor
                    )
                }
            }
        }
    }

}
