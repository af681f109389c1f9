package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A blank gap of size dp between the items of a column. */
@Composable
fun Gap(size: Int, modifier: Modifier) {
    Spacer(modifier = modifier.height(size.dp))
}
