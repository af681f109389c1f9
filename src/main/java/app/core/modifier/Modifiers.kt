/*
 * Clips a modifier's content to a rounded rectangle, with the radius taken as whole dp.
 */
package app.core.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.clipRounded(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
