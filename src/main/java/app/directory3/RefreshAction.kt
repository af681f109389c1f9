/*
 * Invokable action that hands off straight to the view model's suspending refresh.
 */
package app.directory3

internal class RefreshAction(private val viewModel: DirectoryViewModel) {
    suspend operator fun invoke() = viewModel.refresh()
}
