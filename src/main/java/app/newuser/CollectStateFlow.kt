/*
 * Suspends for good, collecting the view model's operationState through a ViewModelStateCollector
 * of kind 1.
 */
package app.newuser

internal suspend fun collectStateFlow(viewModel: NewUserViewModel): Nothing =
    viewModel.operationState.collect(ViewModelStateCollector(viewModel, 1))
