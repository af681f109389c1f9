package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

// The one set of these helpers, app.ui.helpers.ModifierHelpers.
typealias ModifierHelpers = app.ui.helpers.ModifierHelpers

/** Clips the element to a rectangle with corners of [radius]. */
fun Modifier.roundCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
