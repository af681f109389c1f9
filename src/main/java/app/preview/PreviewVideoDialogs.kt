/*
 * Draws a fixed-size confirmation card and shows it in a full-window dialog. PreviewVideoEndDialog
 * uses its visible flag to decide whether anything is shown, then hosts DialogCard. It passes its
 * subtitle as the card's message, onButtonClick to the confirm button and onDismiss to cancel.
 * DialogCard stacks title, message and an image in a centred column and lays a two-button row over
 * its bottom edge. No state is kept here; visibility lives entirely with the caller.
 */
@file:JvmName("PreviewVideoDialogs")

package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cloud.sophon.android.android.R

/**
 * The card stays 300 by 300 dp whatever the length of the text it is given.
 */
@Composable
fun DialogCard(
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(300.dp)
            .background(Color.White, RoundedCornerShape(18.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 52dp bottom padding is larger than the 10dp top padding, so it pushes the centred
        // column upward, away from the button row drawn over the bottom of the same box.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 52.dp)
                .align(Alignment.Center),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color(0xFF262626),
                    fontSize = 18.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(3.dp))
            // Message
            Text(
                text = message,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color(0xFF989898),
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(18.dp))

            // A null description keeps this decorative image out of accessibility. It spans the
            // column's inner width, 300 minus 2 × 20 padding = 260dp.
            Image(
                painter = painterResource(R.drawable.preview_end_dialog),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(135.dp)
            )
        }

        // Buttons
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel button
            Box(
                modifier = Modifier
                    .width(129.dp)
                    .height(45.dp)
                    .padding(end = 4.dp)
                    .border(1.dp, Color(0xFFC9C9C9), RoundedCornerShape(8.dp))
                    .clickable(onClick = onCancel)
                    .background(Color.White, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Padding comes after width, so each 129dp slot keeps 125dp for border, click area
                // and fill. That leaves an 8dp gap between the buttons that does not respond to
                // taps, and the row totals 258dp.
                Text(text = cancelText, color = Color(0xFF242424), fontSize = 14.sp)
            }
            // Confirm button
            Box(
                modifier = Modifier
                    .width(129.dp)
                    .height(45.dp)
                    .padding(start = 4.dp)
                    .clickable(onClick = onConfirm)
                    .background(Color(0xFFF9D83B), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Unlike cancel, this button has no border; only the yellow fill marks its 125dp
                // area.
                Text(text = confirmText, color = Color(0xFF242424), fontSize = 14.sp)
            }
        }
    }
}

/**
 * When visible is false the function returns before Dialog, so the dialog leaves composition and
 * closes. Neither button changes visible, so the dialog stays open until the caller passes false.
 */
@Composable
fun PreviewVideoEndDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    confirmText: String,
    cancelText: String,
    onButtonClick: () -> Unit
) {
    if (!visible) return
    // Tapping outside does nothing, while back press, on by default, calls onDismiss. Without the
    // platform default width the dialog wraps the 300dp card. With decorFitsSystemWindows false,
    // the window can draw under the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
      // Arguments go by position into DialogCard's confirm and cancel labels. Cancel calls
      // onDismiss, the same as back.
      DialogCard(title, subtitle, confirmText, cancelText, onButtonClick, onDismiss)
    }
}
