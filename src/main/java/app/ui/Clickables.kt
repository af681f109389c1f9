/*
 * Gives these screens their click and shape modifiers. Every click name here adds the same
 * ripple-free click from app.ui.compose.noRippleClickable. The shape helpers clip to rounded
 * corners or make a full-width band of a given dp height.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.appClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
/**
 * The JvmName keeps this plain function apart from the extension clickable above, whose JVM
 * signature (Modifier, Function0) is the same.
 */
@JvmName("clickableModifier") fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noRippleClickable(onClick)
fun Modifier.clickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.onClickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

// Corners and bands
fun Modifier.clipRounded(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
fun Modifier.roundCorner(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
/**
 * Example: divider(1) gives a full-width band 1 dp high. It sets no colour, so a line shows only
 * once a background is added.
 */
fun Modifier.divider(height: Int): Modifier = fillMaxWidth().height(height.dp)
