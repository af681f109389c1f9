package ui

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.tappable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
