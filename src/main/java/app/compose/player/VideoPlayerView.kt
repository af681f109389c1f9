/*
 * Declares a landscape player composable whose body is just Unit, so it emits no UI.
 */
package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.preview.PreviewVideoViewModel

@Composable
fun CustomVideoPlayerViewLandscapeCenter(
    modifier: Modifier = Modifier,
    viewModel: PreviewVideoViewModel
) = Unit
