/*
 * Each function wraps app.ui.compose.noRippleClickable under a different name, so they all give
 * the same click without a ripple.
 */
package app.webview

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable as baseNoRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun clickableItem(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.baseNoRippleClickable(onClick)
/**
 * The three extensions differ only in name; changing one leaves the others as they are.
 */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
fun Modifier.clickAction(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
