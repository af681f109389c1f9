/*
 * Center-controls composable that takes a modifier and view model and emits no UI.
 */
package app.media.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.preview2.PreviewPlayerViewModel

@Composable
fun centerControls(modifier: Modifier = Modifier, viewModel: PreviewPlayerViewModel) {
}
