package app.ui.click

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.customClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
