/*
 * Renders a full-screen promotional dialog over a dimmed backdrop. ShareSharePromoteDialog opens
 * the Dialog window, DialogCard lays out the card contents on a stretched background image, and
 * ShareEnjoyButton draws the action button. Both the Dialog's dismiss request and the close icon
 * call the same onDismiss, while the button calls only onButtonClick. Nothing here changes
 * visible, so the caller must set it to false to close the dialog.
 */
@file:JvmName("ShareSharePromoteDialogKt")

package app.channel.dialog

import app.modifiers.withClick
import app.theme.LocalAppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cloud.sophon.android.android.R

/** Shows the promote dialog only while [visible] is true. */
@Composable
fun ShareSharePromoteDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    highlight: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    backgroundColor: Color = Color.Black.copy(alpha = 0.55f)
) {
    // Returning early means no Dialog window is composed at all while hidden, so visibility is
    // held only by the caller's state.
    if (!visible) return

    // usePlatformDefaultWidth = false lets the content span the whole window, so the backdrop Box
    // below can fill the screen instead of a narrow platform-width panel.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The backdrop fills the dialog window and centres the card, and backgroundColor tints the
        // whole screen behind it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            DialogCard(
                title = title,
                subtitle = subtitle,
                highlight = highlight,
                buttonText = buttonText,
                onButtonClick = onButtonClick,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
fun DialogCard(
    title: String,
    subtitle: String,
    highlight: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The card is at most 320dp wide, and its height follows the Column because the background
    // image below takes the parent's size rather than setting it.
    Box(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .wrapContentHeight()
    ) {
        // matchParentSize sizes the image to the Box after the other children are measured,
        // FillBounds stretches it without keeping its aspect ratio, and zIndex(-1f) draws it
        // beneath its siblings.
        Image(
            painter = painterResource(id = R.drawable.icon_main_share_promote_2_bg),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .zIndex(-1f),
            contentScale = ContentScale.FillBounds
        )

        // The 72dp bottom padding leaves room for the button pinned to the card bottom: 48dp of
        // height plus the 15dp upward offset reaches 63dp, which leaves a 9dp gap under the
        // content image.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 72.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color(0xFF2E2E2E),
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color(0xFF776F69),
                    fontSize = 14.sp
                )
            )
            // The highlight line follows the subtitle directly, with no spacer, so the two read as
            // one block.
            Text(
                text = highlight,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color(0xFFFF8B2D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(Modifier.height(20.dp))

            Image(
                painter = painterResource(id = R.drawable.icon_main_share_promote_2_content),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
            )
        }

        // The padding comes before ShareEnjoyButton's own fillMaxWidth, so the button spans the
        // card width minus 30dp.
        ShareEnjoyButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 15.dp)
                .offset(y = (-15).dp),
            title = buttonText,
            onClick = onButtonClick
        )

        // Aligned to the bottom and then shifted 50dp down, the 36dp icon sits 14dp below the
        // card's bottom edge. The offset does not change the layout size, and clickable follows
        // the offset, so the tap area moves with the icon.
        Icon(
            painter = painterResource(id = R.drawable.icon_main_share_promote_close),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.BottomCenter)
                .offset(y = 50.dp)
                .clickable(onClick = onDismiss),
            tint = Color.White
        )
    }
}

@Composable
fun ShareEnjoyButton(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit
) {
    // The button text colour comes from the app colour scheme, unlike the fixed colours of the
    // card text.
    val colors = LocalAppColors.current

    // The caller's modifier is applied first, so its alignment, padding and offset wrap this fixed
    // 48dp-high box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .withClick { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Stretched to fill the box, this image lies under the title Text, which is drawn later
        // and centred over it.
        Image(
            painter = painterResource(id = R.drawable.icon_main_share_promote_2_btn_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(
                color = colors.buttonTextColor,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
