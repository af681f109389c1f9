/*
 * Declares the vertical player's center composable; its body is empty, so nothing is drawn.
 */
package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.preview.PreviewVideoViewModel

@Composable
fun CustomVideoPlayerViewVerticalCenter(
    modifier: Modifier = Modifier,
    viewModel: PreviewVideoViewModel
) {

}
