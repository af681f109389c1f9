/*
 * Gives this package's click, shape and spacing modifiers. Every click name adds the one
 * ripple-free click of app.ui.compose.noRippleClickable. That function is imported under an alias
 * because this package declares its own noRippleClickable.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose.noRippleClickable as baseNoRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.appClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.customClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.itemClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
/**
 * Reaches the base through its alias, since the plain name noRippleClickable here is this
 * package's own function.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.clickAction(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)

// Sizes and corners
fun Modifier.roundedClip(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))
/**
 * withDpInset pads by padding dp on all sides, and withDpSize sets both width and height to size
 * dp.
 */
fun Modifier.withDpInset(padding: Int): Modifier = padding(padding.dp)
fun Modifier.withDpSize(size: Int): Modifier = size(size.dp)

/**
 * A spacer space dp high, for example 12f gives 12.dp.
 */
@Composable
fun verticalSpace(space: Float, modifier: Modifier = Modifier) = Spacer(modifier.height(space.dp))
