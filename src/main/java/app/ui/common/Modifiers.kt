/*
 * Spacing helpers in dp: a vertical spacer and a full-width divider modifier, each built on the
 * modifier passed in.
 */
package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A spacer space dp high, for example 8f gives 8.dp.
 */
@Composable
fun verticalSpace(space: Float, modifier: Modifier = Modifier) = Spacer(modifier.height(space.dp))

/** A full-width line [thickness] dp high. */
fun dividerModifier(thickness: Float, modifier: Modifier = Modifier): Modifier = modifier.fillMaxWidth().height(thickness.dp)
