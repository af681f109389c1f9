/*
 * Renders a square, clickable icon button whose icon is centred in the box and flipped for
 * right-to-left layouts.
 */
@file:JvmName("PlayerButton")

package app.player.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun PlayerButton(
    modifier: Modifier = Modifier.fillMaxHeight(),
    iconModifier: Modifier = Modifier.size(18.dp),
    @DrawableRes iconRes: Int,
    alpha: Float = 1f,
    onClick: () -> Unit,
    label: String = ""
) {
    val layoutDir = LocalLayoutDirection.current
    // aspectRatio(1f) comes after the caller's modifier, so with the default fillMaxHeight a 48.dp
    // tall row gives a 48.dp by 48.dp touch target.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clickable{ onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // align(Alignment.Center) overrides the box's TopStart alignment for this child, and a
        // rotationY of 180 degrees turns the image about its vertical axis, which reads as a
        // left-right mirror.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            // Mirror the icon for right-to-left layouts
            modifier = iconModifier.align(Alignment.Center).graphicsLayer(
                rotationY = if (layoutDir == LayoutDirection.Rtl) 180f else 0f
            )
        )
    }
}
