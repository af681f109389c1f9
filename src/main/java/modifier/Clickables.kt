package modifier

import androidx.compose.ui.Modifier
import app.ui.compose.noRippleClickable

// The clicks without ripple that these screens call, all app.ui.compose.noRippleClickable.
fun Modifier.launchClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)
