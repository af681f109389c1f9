package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** A click without the ripple: one remembered interaction source per element, and no indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}

fun Modifier.customClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.pressAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** The modifier with a [backgroundColor] background rounded by [cornerRadius] dp. */
fun backgroundRounded(cornerRadius: Float, modifier: Modifier, backgroundColor: Color): Modifier =
    modifier.background(backgroundColor, RoundedCornerShape(cornerRadius.dp))
