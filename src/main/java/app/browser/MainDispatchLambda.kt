/*
 * On the main dispatcher, runs ReloadOrStopLambda with the web view holder and the loading-dialog
 * state, and then hides the dialog tracked by isOpen.
 */
package app.browser

import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MainDispatchLambda(
        private val webViewHolder: WebViewHolder,
        private val showLoadingDialog: MutableState<Boolean>,
        private val isOpen: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            ReloadOrStopLambda(webViewHolder, showLoadingDialog).invoke()
        }
        // This block starts only after the reload-or-stop step has returned.
        withContext(Dispatchers.Main) {
            hideDialog(isOpen)
        }
    }
}
