package app.ui.widgets

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
@JvmName("clickableModifier") fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noRippleClickable(onClick)
