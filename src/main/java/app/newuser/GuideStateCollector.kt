package app.newuser

/**
 * Feeds every state emission of the view model into a ViewModelStateCollector.
 */
internal class GuideStateCollector(private val viewModel: NewUserViewModel) {
  // Collecting a state flow never completes, so this never returns normally.
  suspend operator fun invoke() {
    viewModel.operationState.collect(ViewModelStateCollector(viewModel, 2))
  }
}
