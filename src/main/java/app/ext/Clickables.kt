package app.ext

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.appClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.onClick(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
