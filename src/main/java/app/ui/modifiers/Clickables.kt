package app.ui.modifiers

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable as baseNoRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = baseNoRippleClickable(onClick)
