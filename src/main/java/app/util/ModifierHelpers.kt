package app.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The one set of these helpers, app.ui.helpers.ModifierHelpers.
typealias ModifierHelpers = app.ui.helpers.ModifierHelpers

/** Indents the element by [dp] at its start. */
fun Modifier.indent(dp: Int): Modifier = padding(start = dp.dp)
