package app.compose.modifier

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The click without ripple, app.ui.compose.noRippleClickable.
fun Modifier.withClickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
