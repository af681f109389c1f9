/*
 * Sends a NavigateToLauncher event carrying the given bundle through the view model.
 */
package app.galtefen

import android.os.Bundle

internal class BundleEmitter(private val viewModel: DirectoryListViewModel, private val bundle: Bundle) {
    suspend operator fun invoke() {
        viewModel.emitEvent { NavigateToLauncher(bundle) }
    }
}
