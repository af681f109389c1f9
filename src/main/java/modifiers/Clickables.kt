/*
 * Each extension chains noRippleClickable onto its receiver with the same handler, so a change to
 * that one function reaches every name here at once.
 */
package modifiers

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.customClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.itemClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.clickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
