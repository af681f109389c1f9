/*
 * Suspends while emitting ActionOpenSearch on the view model's events.
 */
package app.download.ui

suspend fun EmitSingletonLambda(viewModel: TransferViewModel) {
        viewModel.mutableEvents.emit(
            ActionOpenSearch
        )
    }
