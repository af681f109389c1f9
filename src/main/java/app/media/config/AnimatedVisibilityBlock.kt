/*
 * Maps an id to one of seven composables, each given the same view model, so one class can stand
 * in for several AnimatedVisibility content blocks.
 */
package app.media.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.preview2.PreviewPlayerViewModel

class AnimatedVisibilityBlock(viewModel: PreviewPlayerViewModel, id: Int) {
  val viewModel: PreviewPlayerViewModel
  
  val id: Int
  
  init {
    this.viewModel = viewModel
    this.id = id
  }
  
  @Composable()
  public operator fun AnimatedVisibilityScope.invoke() {
    // Any id other than 0 to 5, including a negative one, renders bottomControls. The
    // AnimatedVisibilityScope receiver is not used in any branch.
    when (id) {
      0 -> renderLandscapeTopBar(viewModel = viewModel)
      1 -> CustomVideoPlayerViewLandscapeCenter(viewModel = viewModel)
      2 -> CustomVideoPlayerViewLandscapeBottom(viewModel = viewModel)
      3 -> CustomVideoPlayerViewLandscapeEpisode(androidx.compose.ui.Modifier, viewModel = viewModel)
      4 -> CustomVideoPlayerViewVerticalTop(viewModel = viewModel)
      5 -> centerControls(viewModel = viewModel)
      else -> bottomControls(viewModel = viewModel)
    }
  }
}
