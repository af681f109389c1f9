package app.channel3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A blank gap whose size comes entirely from the modifier, used between the channel rows' parts.
 */
@Composable
fun SpacerChannel(modifier: Modifier) {
    Spacer(modifier)
}
