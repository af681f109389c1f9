package app.modifiers

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
fun Modifier.withClick(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
