/*
 * Clips content to rounded corners of radius dp; for example, roundedCorners(8f) rounds each
 * corner by 8 dp.
 */
package app.ui.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.roundedCorners(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))
