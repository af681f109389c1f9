/*
 * Extension names for a tap handler, each passing onClick unchanged to noRippleClickable and
 * returning its modifier.
 */
package app.modifier

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.appClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
/**
 * Compose foundation also defines a clickable extension on Modifier; the caller's imports decide
 * which one a call resolves to.
 */
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.tappable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.clickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.onClickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
