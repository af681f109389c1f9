/*
 * Shows a success dialog with an animated image above a close button. Control passes from
 * PremiumSuccessDialog to PremiumDialogContent, which stacks SpringSpecImage over a fixed-height
 * placeholder and places CloseButton beneath it. The dialog is shown only while the caller passes
 * showDialog as true. Both a platform dismiss request and the button call onDismiss, so the caller
 * must set showDialog to false to close it.
 */
@file:JvmName("PremiumSuccessDialog")

package subscription.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalAppColors
import app.ui.clickable
import app.ui.compose.backgroundRounded
import com.cloud.sophon.android.android.R

/**
 * Animated image with traditional image(contentScale: ContentScale.Fit)
 */
@Composable
fun SpringSpecImage(@DrawableRes imageRes: Int) {

    // Starting at false makes the first frame target 50dp. Flipping it afterwards is what makes
    // animateDpAsState animate instead of jumping straight to 300dp.
    val heightRate = remember { mutableStateOf(false) }

    // Image height animation
    val imageOffsetY by animateDpAsState(
        targetValue = if (heightRate.value) 300.dp else 50.dp,
        animationSpec = spring(
            dampingRatio = 0.75f,
            stiffness = 1500f
        ),
        label = "Image Height Animation"
    )

    // Trigger the animation
    LaunchedEffect(Unit) {
        // Runs once each time this composable enters composition, changing the target from 50dp to
        // 300dp. Reopening the dialog recreates the state, so the animation plays again.
        heightRate.value = !heightRate.value
    }

    // Image to animate
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(imageOffsetY), // Apply animated value
        contentScale = ContentScale.Fit // Ensures the image fits within the given height
    )
}

/**
 * Content for the dialog.
 */
@Composable
fun PremiumDialogContent(
    onDismiss: () -> Unit
) {
    Column(
        modifier = backgroundRounded(
            cornerRadius = 16f,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = LocalAppColors.current.background
        )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // This 340dp color placeholder sets the Box height, so the centered image can grow,
            // and briefly overshoot past 300dp with damping 0.75, without moving the button below.
            Image(
                painter = ColorPainter(LocalAppColors.current.background),
                contentDescription = "Success",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp)
            )
            // Drawn after the placeholder, so it sits on top of it, centered.
            SpringSpecImage(
                imageRes = R.drawable.icon_subscription_join_premium_success,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // Close button
        CloseButton(onDismiss)
    }
}

/**
 * A custom dialog with a Close button.
 */
@Composable
fun PremiumSuccessDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    showDialog: Boolean
) {
    // When this turns false, Dialog leaves composition, which closes the window and drops the
    // animation state.
    if (showDialog) {
        // With the platform default width turned off, the width comes from the caller's modifier.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(modifier = modifier) {
                PremiumDialogContent(onDismiss)
            }
        }
    }
}

@Composable
fun CloseButton(onDismiss: () -> Unit) {
    // The whole 187x55dp box is the tap target that calls onDismiss.
    Box(
        modifier = backgroundRounded(
            cornerRadius = 8f,
            modifier = Modifier
                .width(187.dp)
                .height(55.dp),
            backgroundColor = Color.Transparent
        ).clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // Text is declared after the background image, so it draws over it in the center of the
        // box.
        Image(
            painter = painterResource(R.drawable.icon_subscription_join_premium_success_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.subscription_success_dialog_ok),
            color = Color.Black,
            fontSize = 16.sp
        )
    }
}
