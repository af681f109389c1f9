package composeutils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.helpers.ModifierHelpers

/** A vertical gap of [height] dp. */
@Composable
fun VerticalSpacer(height: Number, modifier: Modifier = Modifier) = ModifierHelpers.VerticalSpacer(height, modifier)
