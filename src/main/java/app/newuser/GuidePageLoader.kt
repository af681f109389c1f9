/*
 * Replaces the view model's page list with a random pick of at most defaultPageLimit retained
 * guide pages; a missing guide changes nothing.
 */
package app.newuser

import app.download.UserGuideRepository

internal class GuidePageLoader(private val viewModel: NewUserViewModel) {
  suspend operator fun invoke() {
    val guide = UserGuideRepository.getRetainedUserGuide()
    if (guide != null) {
      val selectedPages = guide.guidePages.shuffled().take(guide.defaultPageLimit)
      viewModel.stateFlow.value = viewModel.stateFlow.value.copy(dataList = selectedPages)
    }
  }
}
