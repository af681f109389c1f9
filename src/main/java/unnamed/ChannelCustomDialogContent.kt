/*
 * Draws a two-button confirmation dialog body in Compose: a message, a horizontal divider and a
 * cancel/confirm row, coloured from the supplied AppColors. Every input is a constructor property,
 * and the instance is drawn by calling it from a composable scope. Button taps only forward to the
 * onCancel and onConfirm lambdas, so closing the dialog is left to the caller.
 */
package unnamed

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import app.channel3.SpacerChannel
import app.theme.AppColors

/**
 * confirmColor is a packed colour Long that is turned into a Compose Color only for the confirm
 * label. The cancel label always uses theme.textSecondary.
 */
class ChannelCustomDialogContent(val theme: AppColors, val message: String, val onCancel: () -> Unit, val onConfirm: () -> Unit, val cancelText: String, val confirmText: String, val confirmColor: Long) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .backgroundRounded(radius = 8f, color = theme.backgroundColor)
        ) {
            // Vertical padding of 10dp on both ends leaves room below the button row as well as
            // above the first line.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // This dialog has no title, so only the spacer is shown
                if (!TextUtils.isEmpty("")) {
                    Text(
                        "",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = theme.textPrimary,
                        fontSize = 18.sp
                    )
                } else {
                    SpacerChannel(modifier = Modifier.height(8.dp))
                }
                // The message is centred and has 16dp of bottom padding, so it clears the divider
                // below it.
                Text(
                    message,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = if (TextUtils.isEmpty("")) theme.textPrimary else theme.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Divider(color = theme.dividerColor)
                // SpaceEvenly spreads the leftover width into equal gaps around the two
                // wrap-content buttons and the fixed 16dp spacer. The buttons therefore keep their
                // own widths instead of splitting the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = { onCancel() }) {
                        Text(
                            cancelText,
                            color = theme.textSecondary,
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // Color(Long) reads the low 32 bits as ARGB, so a confirmColor of 0xFFFF0000
                    // gives opaque red.
                    TextButton(onClick = { onConfirm() }) {
                        Text(
                            confirmText,
                            color = Color(confirmColor),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

}
