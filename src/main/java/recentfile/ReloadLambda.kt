/*
 * Calls the view model's loadPage and prints any exception instead of letting it propagate.
 */
package recentfile

private class ReloadLambda(private val viewModel: RecentFileViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.loadPage()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
