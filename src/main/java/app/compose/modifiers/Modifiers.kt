package app.compose.modifiers

import androidx.compose.ui.Modifier
import app.ui.helpers.ModifierHelpers

/** The modifier filling [percent] of the width. */
fun containerModifier(percent: Int, modifier: Modifier): Modifier = ModifierHelpers.widthPercent(percent, modifier)
